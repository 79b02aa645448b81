package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

/**
 * Tells the player that stage progress opened a new land (UI_Farm.newdi).
 */
public class UI_Farm_TISHI extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile("uijson/farm_tishi.json"));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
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
		if (event.isUiACTION_UP(c, "ts_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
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
		ui.unLoadAllTextureAtlas();
	}
}
