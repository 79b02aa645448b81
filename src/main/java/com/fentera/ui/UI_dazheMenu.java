/*
 * A timed discount offer screen that shows one of two variants, chosen by GameData.timegiftIndex.
 * run counts down what remains of a one-hour window on every frame. The buy button starts a
 * platform payment, and its callback credits the purchase through GameData and the WorldMap passed
 * to the constructor. loadAssetManager builds ui from the dazhe01 layout. initialize then binds
 * the countdown labels and sets which variant's parts are visible.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_dazheMenu extends Module {
	Component ui;
	TextureAtlas.AtlasRegion atlasRegion1;
	TextureAtlas.AtlasRegion atlasRegion2;
	TextureAtlas.AtlasRegion atlasRegion3;
	TextureAtlas.AtlasRegion atlasRegion4;
	TextureAtlas.AtlasRegion atlasRegion5;
	TextureAtlas.AtlasRegion atlasRegion6;
	/**
	 * min is bound to "dzhour01" and second to "dzmin01"; run writes minutes into min and seconds
	 * into second.
	 */
	CCLabelAtlas second;
	CCLabelAtlas  min;
	WorldMap map;

	public UI_dazheMenu(WorldMap map) {
		this.map = map;
	}

	private void getComponent() {
		 min = (CCLabelAtlas) ui.getComponent("dzhour01");
		 second = (CCLabelAtlas) ui.getComponent("dzmin01");
		 // Index 0 shows dnum01, dazhe_text01 and dazhe_text03 and hides the "02/04/05" set. Any
		 // other index does the reverse.
		 if (GameData.timegiftIndex == 0) {
			 ui.getComponent("dnum01").setVisible(true);
			 ui.getComponent("dazhe_text01").setVisible(true);
			 ui.getComponent("dazhe_text03").setVisible(true);
			 
			 ui.getComponent("dnum02").setVisible(false);
			 ui.getComponent("dazhe_text04").setVisible(false);
			 ui.getComponent("dazhe_text05").setVisible(false);
		}else{
			 ui.getComponent("dnum01").setVisible(false);
			 ui.getComponent("dazhe_text01").setVisible(false);
			 ui.getComponent("dazhe_text03").setVisible(false);
			 
			 ui.getComponent("dnum02").setVisible(true);
			 ui.getComponent("dazhe_text04").setVisible(true);
			 ui.getComponent("dazhe_text05").setVisible(true);
		}
		
		
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		atlasRegion1 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_07_1_png);
		atlasRegion2 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_08_1_png);
		atlasRegion3 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_09_1_png);
		atlasRegion4 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_10_1_png);
		atlasRegion5 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_11_1_png);
		atlasRegion6 = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dazhe_12_1_png);
		getComponent();
		// On pads, the dzicon01 Y value is raised by 25 * f_zoom.
		if (GameData.ispad()) {
			CCImageView  cc =  ((CCImageView)(ui.getComponent("dzicon01")));
			cc.setY(cc.getY()+25*GameConfig.f_zoom);
		}
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_dazheTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_dazhe01_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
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
		// Each variant has its own start timestamp in milliseconds.
		long finalTime = GameData.timegiftIndex == 0 ?
				GameData.timeCutoffGiftRemainTime1 : GameData.timeCutoffGiftRemainTime2;
				
		// the offer runs for one hour from its start time
		long residueTime = 3600000L - (System.currentTimeMillis() - finalTime);
		// For example, 600000 ms elapsed leaves 3000000 ms, which is 3000 s and shows 50 and 0.
		// With 3700000 ms elapsed, -100 s gives -1 and -40, and both are clamped to 0.
		residueTime /= 1000;
		int value = (int) (residueTime / 60);
		// Once the hour is over the values go negative and are clamped to 0.
		int value1 = value;
		value1 = value1 < 0 ? 0 : value1;
		min.setNumber(String.valueOf(value1));

		int value2 = (int) (residueTime % 60);
		value2 = value2 < 0 ? 0 : value2;
		second.setNumber(String.valueOf(value2));
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		if (event.isUiACTION_UP(parentUI, "dazhe_close01")) {
			// The close button calls forbidModule(null), while the back key calls
			// ChangeModule(null).
			GameManager.forbidModule(null);
		}else if (event.isUiACTION_UP(parentUI, "dazhe_buy01")) {
			// Variant 0 uses pay type 3, amount 120 and pay id 17. The other variant uses type 4,
			// 100 and id 16. The VIP score and the platformIAP id follow the same values.
			if (GameData.timegiftIndex == 0){
				PayInfo payInfo = new PayInfo();
				payInfo.setType(3);
				payInfo.saveBuy3Params(120, GameData.timegiftIndex, false);
				Platform.platform.pay(17, PayID.getOrderID(),payInfo,new PaymentListener() {
					
					@Override
					public void payNotify(boolean success, String orderID) {
						// Only a successful payment changes state and closes the screen; a failed
						// one leaves the offer open.
						if(success){
							GameData.addvipScore(120);
							// GameData.timegiftIndex is read when the callback fires, not when the
							// button was tapped.
							map.buyTimeGem(GameData.timegiftIndex);
							GameData.getInstance().platformIAP(17);
							GameManager.forbidModule(null);
						}
					}
				});
			}else {
				PayInfo payInfo = new PayInfo();
				payInfo.setType(4);
				payInfo.saveBuy3Params(100, GameData.timegiftIndex, false);
				Platform.platform.pay(16, PayID.getOrderID(),payInfo,new PaymentListener() {
					
					@Override
					public void payNotify(boolean success, String orderID) {
						if(success){
							GameData.addvipScore(100);
							map.buyTimeGem(GameData.timegiftIndex);
							GameData.getInstance().platformIAP(16);
							GameManager.forbidModule(null);
						}
					}
				});
			}
		}
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		// This unloads what loadAssetManager added.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_dazheTexture_atlas);
	}
}
