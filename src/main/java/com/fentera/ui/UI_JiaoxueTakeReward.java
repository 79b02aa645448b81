package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

/**
 * The farm tutorial's gift (tutorial 4, step 0): plants the demo vegetable on land 1 and points
 * the tutorial at the ripe vegetable on land 0.
 */
public class UI_JiaoxueTakeReward extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private UI_Farm farm;

	public UI_JiaoxueTakeReward(UI_Farm farm) {
		this.farm = farm;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ui = Component.load(ResourceManager.getFile("uijson/farm_jxgift.json"));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		Jiaoxue.instance().next(4, 0, (CCButton) ui.getComponent("jx_take"));
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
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

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		ui.unLoadAllTextureAtlas();
	}
}
