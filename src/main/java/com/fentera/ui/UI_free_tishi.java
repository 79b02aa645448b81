package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.ui.Component;

/**
 * Reminder after a battle: 0 a free level-up or 1 a free seed is ready on the farm, 2 the tower can
 * level up. Go opens the farm or the shop's tower tab; "Don't remind" turns that reminder off.
 */
public class UI_free_tishi extends UI_HELP {
	private int type;

	public UI_free_tishi(int type) {
		super("uijson/dlg_freetishi.json");
		this.type = type;
		if (type == 0)
			text = "A free level-up is ready\non the farm.";
		else if (type == 1)
			text = "A free seed is ready\non the farm.";
		else
			text = "Your tower can level up:\nvisit the shop's tower tab.";
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		super.onUITouchEvent(parentUI, event);
		if (event.isUiACTION_UP(parentUI, "button_go")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (type == 2) {
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new UI_Shop_daoju(null, UI_Shop_daoju.TOWER));
			} else {
				GameManager.ResetToRunModule(new UI_Farm(1));
			}
		} else if (event.isUiACTION_UP(parentUI, "button_noremind")) {
			if (type == 0)
				GameData.FreeTime1_notishi = true;
			else if (type == 1)
				GameData.FreeTime2_notishi = true;
			else
				GameData.FreeTime3_notishi = true;
			GameData.getInstance().save();
			close();
		}
	}
}
