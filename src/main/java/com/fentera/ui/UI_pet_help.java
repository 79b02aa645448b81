package com.fentera.ui;

/** Pet help, opened from UI_pet1. */
public class UI_pet_help extends UI_HELP {
	public UI_pet_help() {
		super("uijson/dlg_pethelp.json");
	}
}
