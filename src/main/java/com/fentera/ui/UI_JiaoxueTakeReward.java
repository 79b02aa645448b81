package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

/**
 * The farm tutorial's gift (tutorial 4, step 0): plants the demo vegetable on land 1 and points
 * the tutorial at the ripe vegetable on land 0.
 */
public class UI_JiaoxueTakeReward extends UI_HELP {
	private UI_Farm farm;

	public UI_JiaoxueTakeReward(UI_Farm farm) {
		super("uijson/farm_jxgift.json", null, AudioDef.Sound_gold_ogg);
		this.farm = farm;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		Jiaoxue.instance().next(4, 0, (CCButton) ui.getComponent("jx_take"));
		return false;
	}

	/** The back key leaves the gift open. */
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		return false;
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "jx_take")) {
			AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
			PlayerJineng.addPlayer(1, 0, true);
			farm.initLandList();
			GameData.getInstance().save();
			GameManager.ChangeModule(null);
			UI_Farm_land land = farm.landList.get(0);
			Jiaoxue.instance().next(4, 1, new int[] { (int) land.getLandX(), (int) land.getLandY() }, "landBg0");
		}
	}
}
