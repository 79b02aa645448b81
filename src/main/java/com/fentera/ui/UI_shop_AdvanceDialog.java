package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * Evolve material of land id's vegetable: its soul stone (item type%1000+10), how many the player
 * has and how many the next evolution needs. "Get" closes the card and opens the farm's stone shop.
 */
public class UI_shop_AdvanceDialog extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private int id;

	public UI_shop_AdvanceDialog(int id) {
		this.id = id;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile("uijson/farm_advance.json"));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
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
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "adv_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(c, "adv_get")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
			UI_Farm_chakan.istoGetStone = true;
			UI_Farm.isShopStone = true;
			UI_Farm.shopStoneMove.changeStatus();
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}
}
