/*
 * Shows a fever offer dialog over a dark backdrop. loadAssetManager loads the UI layout, its
 * textures and two sounds; it must run before initialize, which inits the layout and registers
 * this module for its button events. Confirming with at least 100 diamonds spends them, sets
 * GameBegin's fever fields and closes the dialog. Declining or pressing key 4 just closes it, and
 * release unloads what loadAssetManager loaded.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_fever extends com.fentera.GameEngine.Module{
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_fever_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void paint() {
		// Stretches the backdrop to the screen size plus one region on each axis and shifts it by
		// -30*f_zoom on both axes, so the backdrop extends past every screen edge.
		DrawUtil.draw(backAtlasRegion,GameConfig.f_zoom*-30,GameConfig.f_zoom*-30,0,0, GameConfig.SW/(float)backAtlasRegion.getRegionWidth()+1,GameConfig.SH/(float)backAtlasRegion.getRegionHeight()+1,0,false,false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "button_yes")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			// With fewer than 100 diamonds nothing is spent, and forbidModule shows the
			// not-enough-diamond module instead.
			if (GameData.getgem()>=100) {
				
				// Sets GameBegin's fever maximum to 15 and its time to 0.1, then closes the dialog
				// with ChangeModule(null).
				GameBegin.Fever_time_max=15;
				GameData.addgem(-100,false);
				GameBegin.Fever_time=0.1f;
				
				GameManager.ChangeModule(null);
			}else {
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
		}else if(event.isUiACTION_UP(c, "button_no")){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public boolean onKeyUp(int i,SocoKeyEvent event) {
		// 4 is the back key
		if (i == 4) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		// Returns false for every key, including key 4.
		return false;
	}

}
