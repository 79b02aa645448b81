package com.fentera.ui;

/** Ladder help, opened from UI_tianti. */
public class UI_tt_help extends UI_HELP {
	public UI_tt_help() {
		super("uijson/dlg_tthelp.json");
	}
}
