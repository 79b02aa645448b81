/*
 * Shows an info card for one sprite kind, with two name images and an animated Spine model, that
 * slides in from the right, waits, then slides out left. index drives this: 0 slides in, 1 waits
 * for key code 4 or a touch release, and 2 slides out until off-screen, then calls
 * ChangeModule(null). loadAssetManager picks one of two layouts by isingame and queues the
 * textures and Spine data that initialize reads and release frees by the same paths.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.SpriteLibrary;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

public class UI_Game_tujian extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private TextureAtlas.AtlasRegion ar_name1,ar_name2;
	private SpineUtil spine;
	public String name1 = "", name2 = "";
	/**
	 * Slide state: 0 moving in, 1 resting at x 0, 2 moving out.
	 */
	int index = 0;
	float x = 0;
	int kind = -1;
	boolean isingame;
	int variant;
	
	public UI_Game_tujian(int kind, boolean isingame, int variant) {
		this.kind = kind;
		this.isingame = isingame;
		this.variant = variant;
		index = 0;
		x = GameConfig.SW - GameConfig.f_zoom * 80;
		// Joins "w", the isingame digit, "ite" and kind, plus "_variant" when isEnemy returns 0.
		// For example, kind 3, variant 2 in game gives w1ite3_2, and name2 always uses digit 3,
		// giving w3ite3_2.
		this.name1 = "w" + (isingame ? "1" : "2")+ "ite" + kind+ (SpriteLibrary.isEnemy(kind) == 0 ? "_" + variant : "");
		this.name2 = "w" + "3" + "ite" + kind+ (SpriteLibrary.isEnemy(kind) == 0 ? "_" + variant : "");
	}

	@Override
	public boolean initialize() {
		spine = new SpineUtil();
		// Kinds where isEnemy returns 0 use their variant's skeleton with std1. Other kinds use
		// the -1 skeleton with std for kinds 7 and 8, and walk otherwise.
		if (SpriteLibrary.isEnemy(kind) == 0) {
			spine.init(SpriteLibrary.GetSpriteJson(kind, variant), "std1");
		} else {
			if (kind == 8 || kind == 7) {
				spine.init(SpriteLibrary.GetSpriteJson(kind, -1), "std");
			} else {
				spine.init(SpriteLibrary.GetSpriteJson(kind, -1), "walk");
			}
		}
		ui.init();
		ui.addUITouchListener(this);
		ui.setWorldXY(x, 0);

		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		
		// Full-size regions of the two queued textures replace the images in the layout's two name
		// components.
		Texture t1 =  ResourceManager.getTexture("texture/illutext/"+name1+".png");
		Texture t2 =  ResourceManager.getTexture("texture/illutext/"+name2+".png");
		ar_name1 = new TextureAtlas.AtlasRegion(t1,0,0,t1.getWidth(),t1.getHeight());
		ar_name2 = new TextureAtlas.AtlasRegion(t2,0,0,t2.getWidth(),t2.getHeight());
		((CCImageView)ui.getComponent((isingame ? "einfo01" : "infoname"))).setAtlasRegion(ar_name1, 1);
		((CCImageView)ui.getComponent((isingame ? "einfo02" : "infobar"))).setAtlasRegion(ar_name2, 1);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addTexture("texture/illutext/"+name1+".png");
		ResourceManager.addTexture("texture/illutext/"+name2+".png");
		SpineData.load(SpriteLibrary.GetSpriteJson(kind, variant));
		if(isingame){
			ui = Component
					.load(ResourceManager
							.getFile(CocoUIDef.uijson_enemyinfo_json));
		}else{
		ui = Component
				.load(ResourceManager
						.getFile(CocoUIDef.uijson_illustrations02_json));
		}
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4) {
			if(index==1){
				index = 2;
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (index == 1) {
			if (event.getAction() == 1) {
				index = 2;
			}
		}
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
	}

	@Override
	public void run() {

		// Each frame moves the card 25*zoom left. With SW 800 and zoom 1 it starts at 720 and is
		// clamped to 0 on the 29th frame.
		if (index == 0) {
			x -= GameConfig.f_zoom * 25;
			if (x <= 0) {
				x = 0;
				index = 1;
			}

		} else if (index == 2) {
			x -= GameConfig.f_zoom * 25;
			// Closes once the card has moved as far left as it started right, -720 in that
			// example.
			if (x <= -(GameConfig.SW - GameConfig.f_zoom *80)) {
				GameManager.ChangeModule(null);
			}
		}
		ui.setWorldXY(x, 0);
		 // The Spine model follows the avatar component every frame at 1.2 scale, centred on its
		 // width and placed at its y.
		 Component av =
		 ui.getComponent((isingame?"avatar":"illuavatar"));
		 spine.update(av.getX() + av.getWidth()/2, av.getY(), 1.2f, 1.2f, 0,
		 false, false, null);
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom * -30,
				-30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1,
				0, false, false);
		ui.paint();
		spine.draw();


	}

	@Override
	public void release() {

		SpineData.unload(SpriteLibrary.GetSpriteJson(kind, variant));
		ui.unLoadAllTextureAtlas();
		ResourceManager
				.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload("texture/illutext/"+name1+".png");
		ResourceManager.unload("texture/illutext/"+name2+".png");
	}

}
