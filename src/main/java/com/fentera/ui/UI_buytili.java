/*
 * A modal screen that sells one refill of tili for 300 gems. loadAssetManager queues two sounds
 * and the shared atlas and builds ui from the heartrecover layout. initialize then wires touches,
 * fetches the dark background region and writes the price label, and release unloads the same
 * resources. The back key, the close button and a completed purchase all call
 * GameManager.ChangeModule(null). A player with too few gems is sent to UI_noEnoughDiamond
 * instead.
 */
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
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_buytili extends Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	@Override
	public boolean initialize() {
		// ui is only created in loadAssetManager, so that must run before initialize.
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		((CCLabelAtlas) ui.getComponent("heartrecover_num")).setNumber("300");
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_heartrecover_json));
		ui.loadAllTextureAtlas(false);

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4) {
			// The back key does nothing while Jiaoxue.instance().isjiaoxue() is true.
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void run() {
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		if (event.isUiACTION_UP(parentUI, "button_close02")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(parentUI, "heartrecover_confirm")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The check is inclusive: 300 gems is enough, while 299 takes the else branch.
			if (GameData.getgem() >= 300) {
				GameData.addgem(-300, false);
				// A negative tili is set straight to tili_max rather than added to, so -2 becomes
				// tili_max and not tili_max - 2. Otherwise tili_max is added to the current value.
				if (GameData.gettili() < 0) {
					GameData.settili(GameData.tili_max);
				} else {
					GameData.addtili(GameData.tili_max);
				}
				String[] s3 = { "item=GouMaiTiLi" };
				Platform.platform.collectUserData("propUsed", s3);
				GameManager.ChangeModule(null);
			}else{
				// This screen is left first, then UI_noEnoughDiamond is opened through
				// forbidModule.
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
		}
	}

	@Override
	public void paint() {
		// The -30 * f_zoom origin and the "+1" on both scales make the background overshoot the
		// screen. For example, with f_zoom 1, SW 480 and a 32 px wide region, the scale is 16, so
		// 512 px are drawn from -30 to 482.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom,
				-30 * GameConfig.f_zoom, 0, 0, ((float) GameConfig.SW / backAtlasRegion.getRegionWidth()) + 1, ((float) GameConfig.SH / backAtlasRegion.getRegionHeight()) + 1,
				0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		// This undoes exactly what loadAssetManager added.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager
				.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}
}
