package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * Seed picker for an empty land: seed pack p (item 4+p) is spent and planted; UI_Farm starts the
 * land's countdown (landOperateState 0). A pack the player has none of opens the seed shop.
 */
public class UI_Farm_sowseeds extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private int id;

	public UI_Farm_sowseeds(UI_Farm farm, int id) {
		this.id = id;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile("uijson/farm_sowseeds.json"));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		for (int p = 0; p < 6; p++)
			((CCLabelAtlas) ui.getComponent("sownum" + p)).setNumber("" + GameData.getItemNum(4 + p));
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
		if (event.isUiACTION_UP(c, "sow_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.startWithUiACTION_UP(c, "sow")) {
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
