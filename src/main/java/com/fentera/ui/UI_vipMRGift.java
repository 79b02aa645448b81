/*
 * Shows the gift for the VIP level passed to the constructor and pays it out when the get button
 * is released. initialize fills the panel's number labels from the gifts table. The claim handler
 * adds the same row's values to GameData, sets isGet_Vip, saves and closes the panel.
 * loadAssetManager must run before initialize, which reads components from the Component it loads.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * vip等级礼包
 */
public class UI_vipMRGift extends com.fentera.GameEngine.Module {
	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * 1-based level used as gifts[VipLevel - 1], so only levels 1 to 7 fit the table.
	 */
	private int VipLevel;

	/**
	 * One row per level: column 0 is shown in coin_num and added as item 46, and column 1 is shown
	 * in coin_num_02 and passed to addtili.
	 */
	private int[][] gifts = new int[][] { { 20, 0 }, { 30, 0 }, { 40, 50 },
			{ 50, 100 }, { 60, 150 }, { 70, 200 }, { 80, 300 } };

	public UI_vipMRGift(int i) {
		VipLevel = i;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		CCImageView iocn_coin_02 = (CCImageView) ui
				.getComponent("iocn_coin_02");
		CCLabelAtlas coin_num_02 = (CCLabelAtlas) ui
				.getComponent("coin_num_02");
		CCLabelAtlas coin_num = (CCLabelAtlas) ui
				.getComponent("coin_num");

		coin_num.setNumber(String.valueOf(gifts[VipLevel - 1][0]));
		// Levels 1 and 2 have no second amount, so its icon is hidden; for example, level 4 shows
		// 50 and 100, while level 2 shows 30 only.
		if (VipLevel > 2) {
			coin_num_02.setNumber(String.valueOf(gifts[VipLevel - 1][1]));
		} else {
			iocn_coin_02.setVisible(false);
		}

		return false;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_vipprize01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);

	}

	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);

	}

	public void onUITouchEvent(Component component, MotionEvent event) {
		if (event.isUiACTION_UP(component, "button_get03")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameData.isGet_Vip = true;

			GameData.addItem(46, gifts[VipLevel - 1][0],
					false);
			// This is called even when column 1 is 0, as it is for levels 1 and 2.
			GameData.addtili(gifts[VipLevel - 1][1]);
			GameData.getInstance().save();
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom *  -30, GameConfig.f_zoom * -30, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();

	}

	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		
	}

	@Override
	public void run() {

	}
}
