package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * Confirms a skill refresh of land id's vegetable for price gems (UI_Farm_chakan.getPriceOfRefresh:
 * only the lock fee while a free refresh is left today). Locked slots keep their skill. Free
 * during the farm tutorial.
 */
public class UI_skillrefresh extends UI_HELP {
	private UI_Farm_chakan chakan;
	private int id;
	private int price;
	private boolean[] lock;

	public UI_skillrefresh(UI_Farm_chakan chakan, int id, int price, boolean[] lock) {
		super("uijson/farm_skillrefresh.json", "sr_close", AudioDef.Sound_return_ogg, AudioDef.Sound_click_ogg);
		this.chakan = chakan;
		this.id = id;
		this.price = price;
		this.lock = lock;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		if (!Jiaoxue.instance().isbegin(4))
			price = 0;
		((CCLabelAtlas) ui.getComponent("sr_price")).setNumber("" + price);
		Jiaoxue.instance().next(4, 15, (CCButton) ui.getComponent("sr_confirm"));
		return false;
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		super.onUITouchEvent(c, event);
		if (event.isUiACTION_UP(c, "sr_confirm")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.getgem() < price) {
				GameManager.forbidModule(new UI_noEnoughDiamond());
				return;
			}
			if (Jiaoxue.instance().isbegin(4)) {
				if (Integer.parseInt(GameData.shuaxinjineng) < Integer.parseInt(GameData.shuaxinjineng_max))
					GameData.shuaxinjineng = "" + (Integer.parseInt(GameData.shuaxinjineng) + 1);
				else
					GameData.landRefreshSkillNum[id]++;
			}
			GameData.addgem(-price);
			int locked = 0;
			for (int i = 0; i < lock.length; i++)
				if (lock[i])
					locked++;
			PlayerJineng.shuaxinPlayer(id, lock);
			UI_Farm_chakan.isRefresh = true;
			Platform.platform.collectUserData("skillRefresh", new String[] { "cost=" + price });
			if (locked > 0)
				Platform.platform.collectUserData("skillLocked", new String[] { "amount=" + locked });
			GameData.getInstance().save();
			GameManager.ChangeModule(null);
			Jiaoxue.instance().next(4, 16, chakan.close);
		}
	}
}
