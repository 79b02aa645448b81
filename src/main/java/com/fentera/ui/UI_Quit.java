package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

/** Asks before quitting; Quit ends the program through the platform, Cancel closes. */
public class UI_Quit extends UI_HELP {
	public UI_Quit(boolean inGame) {
		super("uijson/dlg_quit.json");
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		if (event.isUiACTION_UP(parentUI, "button_cancel")) {
			close();
		} else if (event.isUiACTION_UP(parentUI, "button_quit")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.getInstance().save();
			Platform.platform.exit();
		}
	}
}
