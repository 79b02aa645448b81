package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * Evolve material of land id's vegetable: its soul stone (item type%1000+10), how many the player
 * has and how many the next evolution needs. "Get" closes the card and opens the farm's stone shop.
 */
public class UI_shop_AdvanceDialog extends UI_HELP {
	private int id;

	public UI_shop_AdvanceDialog(int id) {
		super("uijson/farm_advance.json", "adv_close", AudioDef.Sound_return_ogg, AudioDef.Sound_click_ogg);
		this.id = id;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		int type = GameData.player_beibao[id][1] % 1000;
		((CCImageView) ui.getComponent("adv_piece")).setAtlasRegion(ResourceManager.getAtlasRegion(
				CocoUIDef.sell_piece01_png.replace("01", (type < 9 ? "0" : "") + (type + 1))));
		((CCLabelAtlas) ui.getComponent("adv_have")).setNumber("" + GameData.getItemNum(type + 10));
		int[] need = type == 0 ? UI_Farm_chakan.evolveNum_FQ : UI_Farm_chakan.evolveNum_other;
		((CCLabelAtlas) ui.getComponent("adv_need")).setNumber("" + need[GameData.getPlaypinzhi(id)]);
		boolean farm = false;
		for (Module m : GameManager.modules)
			farm |= m instanceof UI_Farm;
		ui.getComponent("adv_get").setVisible(farm);
		return false;
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		super.onUITouchEvent(c, event);
		if (event.isUiACTION_UP(c, "adv_get")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
			UI_Farm_chakan.istoGetStone = true;
			UI_Farm.isShopStone = true;
			UI_Farm.shopStoneMove.changeStatus();
		}
	}
}
