/*
 * Displays an information panel with an extra image, texture/ci03.png, centred over the ci02bg02
 * component and painted after the UI tree. loadAssetManager builds the tree and queues the return
 * sound and image, and initialize reads both, so the load must come first. A release that no UI
 * component consumed closes the panel with ChangeModule(null). The ci02close button, and key code
 * 4 outside a tutorial, call forbidModule(null) instead.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Texture;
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

public class UI_GameInfo extends com.fentera.GameEngine.Module {
	public static final String ci = "texture/ci03.png";

	private TextureAtlas.AtlasRegion backAtlasRegion;
	CCImageView ciShow;
	
	private Component ui;

	@Override
	public boolean initialize() {
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.init();
		
		//不显示citext01
		Component citext01 = ui.getComponent("citext01");
		if (citext01 != null) {
			citext01.setVisible(false);
		}
		
		Component ci02bg02 = ui.getComponent("ci02bg02");
		//texture/ci03.png
		Texture texture = ResourceManager.getTexture(ci);
		
		// The region spans the whole texture, so ciShow takes the image's full size.
		ciShow = new CCImageView("ci", new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
		// Centres the image in ci02bg02: x 100, width 400 and a 200-wide image give x 200.
		// Vertically it is centred, then its y is reduced by 10*zoom.
		ciShow.setX(ci02bg02.getX() + (ci02bg02.getWidth() - ciShow.getWidth()) / 2);
		ciShow.setY(ci02bg02.getY() + (ci02bg02.getHeight() - ciShow.getHeight()) / 2 - GameConfig.f_zoom * 10);
		
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_ci02_json));
		ui.loadAllTextureAtlas(false);
		
		ResourceManager.addTexture(ci);
	}

	@Override
	public void run() {
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.forbidModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// isUsed is checked after the tree has seen the event, so only touches no UI component
		// consumed reach this branch.
		if (!event.isUsed()) {
			if (event.getAction() == 1) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
	}
	
	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "ci02close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom * -30,-30 * GameConfig.f_zoom, 0, 0,(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		
		ui.paint();
		// Painted last so the image lies on top of the panel.
		ciShow.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ui.unLoadAllTextureAtlas();
		
		ResourceManager.unload(ci);
	}

}
