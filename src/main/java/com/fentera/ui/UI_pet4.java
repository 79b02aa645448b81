package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.ui.Component;

/** Ends the pet's exploring cooldown for PRICE gems. */
public class UI_pet4 extends UI_HELP {
	static final int PRICE = 20;

	public UI_pet4() {
		super("uijson/dlg_pet4.json");
		text = "Explore again at once\nfor " + PRICE + " gems?";
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		super.onUITouchEvent(parentUI, event);
		if (event.isUiACTION_UP(parentUI, "button_ok")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
			if (GameData.getgem() < PRICE) {
				GameManager.forbidModule(new UI_noEnoughDiamond());
				return;
			}
			GameData.addgem(-PRICE);
			GameData.chongwu_tansuoCD_time = -1;
			GameData.getInstance().save();
		}
	}
}
