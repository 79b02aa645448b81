package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.ui.Component;

/**
 * Not enough gems. Top up closes this notice and opens the gem tab of UI_chongzhi; opened with
 * false (from the battle's revive offer) it only informs.
 */
public class UI_noEnoughDiamond extends UI_HELP {
	private boolean toShop;

	public UI_noEnoughDiamond() {
		this(true);
	}

	public UI_noEnoughDiamond(boolean toShop) {
		super("uijson/dlg_nodiamond.json");
		this.toShop = toShop;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		ui.getComponent("button_topup").setVisible(toShop);
		return false;
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		super.onUITouchEvent(parentUI, event);
		if (event.isUiACTION_UP(parentUI, "button_topup")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
			GameManager.forbidModule(new UI_chongzhi(1));
		}
	}
}
