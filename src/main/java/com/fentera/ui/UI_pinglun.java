/*
 * Shows a three-button dialog from the goodjob layout over a stretched dark backdrop. Whichever
 * button is released, it writes a value into GameData.pinglun and closes the dialog with
 * GameManager.forbidModule(null). loadAssetManager must run before initialize, because it creates
 * the Component that initialize wires up. Only button_uw_0 calls Platform.platform.kaipinglun and
 * adds 200 gems; the other two buttons call GameData save instead.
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
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_pinglun extends com.fentera.GameEngine.Module {

	private Component ui;
	int cost = 200;

	private TextureAtlas.AtlasRegion backAtlasRegion;

	@Override
	public boolean initialize()  {
		// ui was built in loadAssetManager, so it is null here if that method has not run yet.
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);

		return false;
	}

	@Override
	public void loadAssetManager() {

		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui =  Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_goodjob_json));  
		ui.loadAllTextureAtlas(false);

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {

		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event)  {
		ui.onTouchEvent(event);

	}
	
	@Override
	public void onUITouchEvent(Component baseTouch, MotionEvent event) {
		// Button button_uw_0 sets pinglun to -1, the same value as button_uw_2; only button_uw_1
		// stores 1.
		if (event.isUiACTION_UP(baseTouch, "button_uw_0")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform.kaipinglun();
			GameData.pinglun = -1;
			GameData.addgem(200, true);
			GameManager.forbidModule(null);
		} else if (event.isUiACTION_UP(baseTouch, "button_uw_1")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.pinglun = 1;
			GameData.getInstance().save();
			GameManager.forbidModule(null);
		} else if (event.isUiACTION_UP(baseTouch, "button_uw_2")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.pinglun = -1;
			GameData.getInstance().save();
			GameManager.forbidModule(null);
		}
	}

	@Override
	public void paint() {
		// The backdrop starts 30 zoomed pixels off the top-left and is scaled by screen size over
		// region size plus one. For example, an 800-wide screen and a 100-wide region give a scale
		// of 9, which covers the 30-pixel offset.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30
				* GameConfig.f_zoom, 0, 0, ((float) GameConfig.SW
				/ (float) backAtlasRegion.getRegionWidth() + 1.0f),
				((float) GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1.0f),
				0, false, false);
		

		ui.paint();

	}

	@Override
	public void release() {
		// Unloads the sound and atlases that loadAssetManager added, so each pair of load and
		// release calls balances.
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();

	}

	@Override
	public void run() {

	}

}
