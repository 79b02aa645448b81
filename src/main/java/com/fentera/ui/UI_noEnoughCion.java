package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.ui.Component;

/** Not enough coins. Top up closes this notice and opens the coin tab of UI_chongzhi. */
public class UI_noEnoughCion extends UI_HELP {
	public UI_noEnoughCion() {
		super("uijson/dlg_nocoin.json");
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		super.onUITouchEvent(parentUI, event);
		if (event.isUiACTION_UP(parentUI, "button_topup")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
			GameManager.forbidModule(new UI_chongzhi(0));
		}
	}
}
