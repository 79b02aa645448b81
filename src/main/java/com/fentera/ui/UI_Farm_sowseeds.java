package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * Seed picker for an empty land: seed pack p (item 4+p) is spent and planted; UI_Farm starts the
 * land's countdown (landOperateState 0). A pack the player has none of opens the seed shop.
 */
public class UI_Farm_sowseeds extends UI_HELP {
	private int id;

	public UI_Farm_sowseeds(UI_Farm farm, int id) {
		super("uijson/farm_sowseeds.json", "sow_close", AudioDef.Sound_return_ogg, AudioDef.Sound_click_ogg);
		this.id = id;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		for (int p = 0; p < 6; p++)
			((CCLabelAtlas) ui.getComponent("sownum" + p)).setNumber("" + GameData.getItemNum(4 + p));
		return false;
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		super.onUITouchEvent(c, event);
		if (event.startWithUiACTION_UP(c, "sow") && !c.getName().equals("sow_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int pack = Integer.parseInt(c.getName().substring("sow".length()));
			GameManager.ChangeModule(null);
			if (GameData.getItemNum(4 + pack) <= 0) {
				UI_Farm.showShopseed = true;
				return;
			}
			GameData.addItem(4 + pack, -1, false);
			PlayerJineng.addPlayer(id, pack, false);
			GameData.landOperateState[id] = 0;
			GameData.landRefreshSkillNum[id] = 0;
			GameData.skillsLock[id] = new boolean[3];
			Platform.platform.collectUserData("plantVeggie", new String[] { "veggie=" + GameData.getVegsName(GameData.player_beibao[id]) });
			GameData.getInstance().save();
		}
	}
}
