/*
 * Shows a static tip screen loaded from a UI layout over a stretched dark backdrop.
 * `loadAssetManager` loads the layout and the return sound, and `initialize` then sets up touch
 * routing and adjusts the layout for tablets. Touch and back-key input close the screen through
 * `GameManager.ChangeModule(null)`, and `release` unloads the assets.
 */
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
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

/**
 * Full-screen tip. Any release or the back key closes it.
 */
public class UI_Tip extends com.fentera.GameEngine.Module{
	private Component ui; 
	private TextureAtlas.AtlasRegion backAtlasRegion;
	
	@Override
	public boolean initialize() {
		// This backdrop region comes from the game atlas added in `loadAssetManager`.
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		ui.init();
		ui.addUITouchListener(this);
		// On a pad layout, `info03` moves down by 50 scaled units.
		if(GameData.ispad()){
			CCImageView infoview = (CCImageView)ui.getComponent("info03");
			infoview.setY(infoview.getY() + 50*GameConfig.f_zoom);
		}
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		
		// `ui` exists only after this runs, and `initialize` depends on it.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_ci03_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		// 4: back key
		if(keycode == 4 && Jiaoxue.instance().isjiaoxue() == false){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		// Every release closes the tip, not just taps on a component. The event still reaches ui
		// first.
		ui.onTouchEvent(e);
		if (e.getAction() != 1)
			return;
		AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
		GameManager.ChangeModule(null);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent e) {
	}

	@Override
	public void paint() {
		// The backdrop starts 30 scaled units up and to the left, with 1 added to the scale so it
		// still reaches the far edges.
		DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom*-30, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1, (float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false,false);
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
		
	}
}
