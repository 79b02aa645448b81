/*
 * Shows a share prompt whose title image and prize text depend on the type given to the
 * constructor. The share button passes one pair of texts from GameData.fenxiang and fenxiang2 to
 * Platform.platform.share, then closes the screen at once. The listener given to share grants the
 * gems when confirm is called, and cancel grants nothing. Type 0 or 5 pays 50 gems and types 1 to
 * 4 pay 100, matching the number shown in prizenum02.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.DialogListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_share extends com.fentera.GameEngine.Module {

	private Component ui;

	/**
	 * Only values 0 to 5 are handled. Any other value leaves the layout as loaded and shares text
	 * index 0.
	 */
	int index = 0;

	public UI_share(int type) {
		index = type;
	}

	private TextureAtlas.AtlasRegion backAtlasRegion;

	@Override
	public boolean initialize()  {

		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.game_black_bg01_png);

		ui.init();
		ui.addUITouchListener(this);

		// Type 0 shows sharename1, types 1 to 4 show sharename2, and type 5 shows sharename. Each
		// case hides the other two images and sets the prize text the listener later pays.
		switch (index) {
		case 0:
			((CCImageView) ui.getComponent( "sharename"))
					.setVisible(false);
			((CCImageView) ui.getComponent( "sharename1"))
					.setVisible(true);
			((CCImageView) ui.getComponent( "sharename2"))
					.setVisible(false);
			((CCLabelAtlas) ui.getComponent( "prizenum02"))
					.setNumber( "50");
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			((CCImageView) ui.getComponent( "sharename"))
					.setVisible(false);
			((CCImageView) ui.getComponent( "sharename1"))
					.setVisible(false);
			((CCImageView) ui.getComponent( "sharename2"))
					.setVisible(true);
			((CCLabelAtlas) ui.getComponent( "prizenum02"))
					.setNumber( "100");
			break;
		case 5:
			((CCImageView) ui.getComponent( "sharename"))
					.setVisible(true);
			((CCImageView) ui.getComponent( "sharename1"))
					.setVisible(false);
			((CCImageView) ui.getComponent( "sharename2"))
					.setVisible(false);
			((CCLabelAtlas) ui.getComponent( "prizenum02"))
					.setNumber( "50");
			break;
		}

		return false;
	}

	@Override
	public void loadAssetManager() {

		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);

		ResourceManager.addSound(AudioDef.Sound_return_ogg);

		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_share_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {

		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}

		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event)  {
		ui.onTouchEvent(event);
	}
	
	@Override
	public void onUITouchEvent(Component baseTouch, MotionEvent event) {
		if (event.isUiACTION_UP(baseTouch, "button_share")) {
			// Chooses which index of the GameData text arrays to share; types 1 and 3 share index
			// 4, and types 2 and 4 share index 3.
			int zhongzi = 0;
			switch (index) {
			case 0:
				zhongzi = 2;
				break;
			case 1:
				zhongzi = 4;
				break;
			case 2:
				zhongzi = 3;
				break;
			case 3:
				zhongzi = 4;
				break;
			case 4:
				zhongzi = 3;
				break;
			case 5:
				// Type 5 picks text index 0 or 1 at random from throwDice(0, 1).
				zhongzi = Library2.throwDice(0, 1);
				break;
			}
			// The listener holds this module, so confirm still reads index even if it runs after
			// ChangeModule below.
			Platform.platform.share(GameData.fenxiang[zhongzi],
					GameData.fenxiang2[zhongzi], new DialogListener() {

						@Override
						public void confirm() {
							// Clears isfenxiang for this type, then adds the gems and opens
							// UI_showawardRenwu with {1, amount}, using the same amount the prompt
							// showed.
							GameData.isfenxiang[UI_share.this.index] = false;
							switch (UI_share.this.index) {
							case 0:
							case 5:
								GameData.addgem(50, true);
								GameManager
										.forbidModule(new UI_showawardRenwu(
												new int[] { 1, 50 }));
								break;
							case 1:
							case 2:
							case 3:
							case 4:
								GameData.addgem(100, true);
								GameManager
										.forbidModule(new UI_showawardRenwu(
												new int[] { 1, 100 }));
								break;
							}
						}

						@Override
						public void cancel() {

						}

					});
			// The screen closes right after share is called; it does not wait for the listener.
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(baseTouch, "button_noshare")) {
			// The no-share button only plays the return sound and closes; it grants nothing.
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		// Uses the same stretched backdrop as the other screens: screen size over region size plus
		// one, offset by 30 zoomed pixels.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30
				* GameConfig.f_zoom, 0, 0, ((float) GameConfig.SW
				/ (float) backAtlasRegion.getRegionWidth() + 1.0f),
				((float) GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1.0f),
				0, false, false);
		

		ui.paint();

	}

	@Override
	public void release() {
		// Frees the layout atlases, the game atlas and the return sound that loadAssetManager
		// added.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);

		ResourceManager.unload(AudioDef.Sound_return_ogg);

	}

	@Override
	public void run() {

	}

}
