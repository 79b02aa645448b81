package com.fentera.ui;

import com.fentera.resource.AudioDef;

/**
 * Tells the player that stage progress opened a new land (UI_Farm.newdi).
 */
public class UI_Farm_TISHI extends UI_HELP {
	public UI_Farm_TISHI() {
		super("uijson/farm_tishi.json", "ts_close", AudioDef.Sound_return_ogg);
	}
}
