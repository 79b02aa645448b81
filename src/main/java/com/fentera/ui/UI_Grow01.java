/*
 * Confirms setting one farm plot's operate state, identified by id, either for gems or after
 * watching an ad, and steps tutorial 4 along. Confirming sets GameData.landOperateState[id] to 1,
 * charges the price and reports usage. It then advances the tutorial to step 10, pointing at the
 * second entry of farm.landList, and closes. The free button is blocked while
 * lotuAdsRewardsLeftTime[5] is positive; run recomputes that value each frame from
 * lotuAdsRewardsResetTime[5].
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.ad.ADListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_Grow01 extends com.fentera.GameEngine.Module {

	private Component ui;
	private int price;
	TextureAtlas.AtlasRegion backAtlasRegion;
	int id;
	CCLabelAtlas priceLabelAtlas;
    UI_Farm farm;
    
	public UI_Grow01(UI_Farm farm,int id, int price) {
		this.id = id;
		this.price = price;
		this.farm = farm;
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		priceLabelAtlas = (CCLabelAtlas) ui
				.getComponent("grow01_num02");
	
		// While tutorial 4 has not begun, the price is forced to 0, so confirming is free. The
		// confirm button is then passed to tutorial step 9.
		if(!Jiaoxue.instance().isbegin(4)){
			price = 0;
		}
		priceLabelAtlas.setNumber(String.valueOf(price));
		Jiaoxue.instance().next(4, 9, (CCButton)ui.getComponent(UIStr.json_grow01_grow01_confirm));

		return false;
	}

	@Override
	public void loadAssetManager() {
		
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component
				.load(ResourceManager
						.getFile(CocoUIDef.uijson_grow01_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void run() {
		// Counts down the ad cooldown. After a cancel at time t, a frame at t+4000 stores 6000.
		// Once the value drops to 0 or below it is no longer updated, and the free button works
		// again.
		if (GameData.lotuAdsRewardsLeftTime[5] > 0) {
			GameData.lotuAdsRewardsLeftTime[5] = GameData.lotuAdsRewardsResetTime[5] - System.currentTimeMillis();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4&& !Jiaoxue.instance().isjiaoxue()) {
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
		if (event.isUiACTION_UP(c, UIStr.json_grow01_button_close01)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(c,UIStr.json_grow01_grow01_confirm)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// && binds tighter than ||, so a zero price always passes. A positive price needs
			// enough gems and isbegin(4) true; e.g. price 30 with 40 gems leaves 10.
			if (price == 0 || GameData.getgem() >= price && Jiaoxue.instance().isbegin(4)) {
				GameData.landOperateState[id] = 1;
				GameData.addgem(-price);
				// The tutorial pointer always uses landList index 1, whatever id is.
				UI_Farm_land land = farm.landList.get(1);
				int x = (int)land.getLandX();
				int y = (int)land.getLandY();	
				Jiaoxue.instance().next(4, 10,new int[]{x,y},"landBg1");
				String[] collectUserData = { "item=ZhongZhiJiaSu" };
				Platform.platform.collectUserData("propUsed", collectUserData);
				String[] collectUserData2 = { "baoshi="
						+ price };
				Platform.platform.collectUserData(
						"ZhongZhiJiaSuBaoShi", collectUserData2);
				GameManager.ChangeModule(null);

			} else {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
		}else if (event.isUiACTION_UP(c,"grow01_free")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// A running cooldown makes the tap do nothing.
			if (GameData.lotuAdsRewardsLeftTime[5] > 0)
				return;
			Platform.platform.showAdsInterval(5, new ADListener() {
				// Cancelling starts a 10-second cooldown. Finishing closes the dialog and marks
				// the plot without charging gems.
				public void cancel(int i) {
					GameData.lotuAdsRewardsLeftTime[5] = 1;
					GameData.lotuAdsRewardsResetTime[5] = System.currentTimeMillis() + 10*1000;
				}

				public void finish(int index) {
					GameManager.ChangeModule(null);
					GameData.landOperateState[id] = 1;
				}
			});
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom * -30,
				-30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1,
				0, false, false);
		ui.paint();

	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}

}
