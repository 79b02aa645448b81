package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.ui.Component;

/** Buys pet food: FOOD[i][0] food for FOOD[i][1] coins (row 0) or gems (row 1). */
public class UI_pet3 extends UI_HELP {
	static final int[][] FOOD = { { 10, 1000 }, { 60, 50 } };

	public UI_pet3() {
		super("uijson/dlg_pet3.json");
		text = "You have " + GameData.chongwu_shiwu + " pet food.";
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		super.onUITouchEvent(parentUI, event);
		if (event.startWithUiACTION_UP(parentUI, "buy")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int i = Integer.parseInt(parentUI.getName().substring(3));
			boolean coins = i == 0;
			if ((coins ? GameData.getmoney() : GameData.getgem()) < FOOD[i][1]) {
				GameManager.ChangeModule(null);
				GameManager.forbidModule(coins ? new UI_noEnoughCion() : new UI_noEnoughDiamond());
				return;
			}
			if (coins)
				GameData.addmoney(-FOOD[i][1]);
			else
				GameData.addgem(-FOOD[i][1]);
			GameData.chongwu_shiwu += FOOD[i][0];
			GameData.getInstance().save();
			UI_pet2.refreshPet();
			GameManager.ChangeModule(null);
		}
	}
}
