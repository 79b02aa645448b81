package com.fentera.ui;

/** The world select's ladder button with no tries left today (player_tianti_time, 3 a day). */
public class UI_tianti_ontime extends UI_HELP {
	public UI_tianti_ontime() {
		super("uijson/dlg_tiantiontime.json");
	}
}
