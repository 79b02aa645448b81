/*
 * Shows a purchase dialog for one item, where type is the row index into the price tables, and
 * charges coins, gems or a platform payment when the buy button is released. loadAssetManager
 * creates the UI tree and queues the fail sound and atlas. Because initialize reads that tree, the
 * load must run first; initialize then fills the labels and subscribes this module to UI touches.
 * onTouchEvent passes touches to the tree, which calls back onUITouchEvent. Each successful
 * in-game purchase saves GameData and closes the module with ChangeModule(null).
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
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_GAMEBUY extends com.fentera.GameEngine.Module {
	private Component ui;
	CCImageView[] icons;
	/**
	 * Rows are indexed by type. Column 0 is the price, and column 1 is the currency code tested in
	 * onUITouchEvent ("1" coins, "2" gems). Column 2 is the number of items granted.
	 */
	public final String[][] costprice = { { "5000", "1", "1" },
			{ "20", "2", "1" }, { "2", "3", "5" }, { "3000", "1", "1" } };
	/**
	 * Read only at row 2, column 2, for the payment parameters in the platform-payment branch.
	 */
	public final String[][] costprice_ios = { { "5000", "1", "1" },
			{ "20", "2", "1" }, { "6", "3", "6" }, { "3000", "1", "1" } };

	private CCImageView[] showImg;
	private TextureAtlas.AtlasRegion aRegion;
	int type;
	GameBegin father;

	public UI_GAMEBUY(GameBegin father,int type) {
		this.type = type;
		this.father = father;
	}

	/**
	 * Looks up the four textbuyneed panels and shows only the one whose index equals type. That
	 * panel's count label gets column 2 and its price label gets column 0; e.g. type 3 shows
	 * textbuyneed04 with 1 and 3000. A type outside 0..3 leaves all four hidden.
	 */
	private void getComponent() {

		showImg = new CCImageView[4];
		for (int i = 0; i < showImg.length; i++) {
			showImg[i] = (CCImageView) ui.getComponent("textbuyneed0" + (i + 1));
			if (type == i) {
				showImg[i].setVisible(true);
				((CCLabelAtlas) showImg[i].getComponent("LabelAtlas0" + (i + 1))).setNumber(costprice[type][2]);
				((CCLabelAtlas) showImg[i].getComponent("rmbnum" + (i + 1))).setNumber(costprice[type][0]);
			} else {
				showImg[i].setVisible(false);
			}
		}
	}

	@Override
	public boolean initialize() {
		aRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		ui.init();
		ui.addUITouchListener(this);

		getComponent();
		((CCLabelAtlas) ui.getComponent("coin_num01")).setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas) ui.getComponent("diamond_num01")).setNumber(String.valueOf(GameData.getgem()));
		return false;
	}
	
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_buyfail_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_propbuy01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
	}
	
	@Override
	public void run() {
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Key code 4 closes the dialog only while no tutorial is active. The method returns false
		// on both paths.
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.ChangeModule(null);

		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void paint() {
		// The backdrop starts at (-30*zoom, -30*zoom) and is scaled one step past the
		// screen-to-region ratio so it overhangs every edge. For example, SW 800 over a 400-wide
		// region gives scale 3, which is 1200 wide.
		DrawUtil.draw(aRegion, GameConfig.f_zoom * -30, -30 * GameConfig.f_zoom,0, 0, (float) GameConfig.SW / aRegion.getRegionWidth() + 1,(float) GameConfig.SH / aRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}
	
	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "button_gclose")) {
			GameManager.ChangeModule(null);

		} else if (event.isUiACTION_UP(c, "button_buy01")) {
			// Row 2 is paid through the platform rather than with in-game currency. Nothing is
			// granted until payNotify reports success, and a failed payment leaves the dialog
			// open.
			if (type == 2) {

				PayInfo payinfo = new PayInfo();
				payinfo.setType(7);
				payinfo.saveBuy7Params(20, type,
						Integer.valueOf(costprice_ios[type][2]));
				Platform.platform.pay(18, PayID.getOrderID(), payinfo,
						new PaymentListener() {

							@Override
							public void payNotify(boolean success,
									String message) {
								// On success this adds 20 VIP score and costprice[2][2] items,
								// reports the purchase, saves and closes.
								if (success) {
									GameData.addvipScore(20);
									GameData.addItem(
											type,
											Integer.valueOf(costprice[type][2]),
											false, false);
									String[] collectUserData = { "IAP=购买恐龙道具" };
									Platform.platform.collectUserData(
											"GouMaiJiFei", collectUserData);
									GameData.mandi(5, "GuanQiaShangDian");
									GameData.getInstance().save();
									GameManager.ChangeModule(null);
								}
							}

						});
			} else {
				// Coin purchase: type 0 with 6000 coins leaves 1000 and adds one item. With 4000
				// coins the fail sound plays and the not-enough-coins dialog is opened with
				// forbidModule.
				if (costprice[type][1].equals("1")) {
					if (GameData.getmoney() >= Integer
							.valueOf(costprice[type][0])) {
						GameData.addmoney(-Integer.valueOf(costprice[type][0]));
						GameData.addItem(type,
								Integer.valueOf(costprice[type][2]));
						GameData.getInstance().save();
						GameManager.ChangeModule(null);

					} else {
						AudioUtil.PlaySound2(AudioDef.Sound_buyfail_ogg);
						GameManager.forbidModule(new UI_noEnoughCion());
					}
				} else if (costprice[type][1].equals("2")) {
					if (GameData.getgem() >= Integer
							.valueOf(costprice[type][0])) {
						GameData.addgem(-Integer.valueOf(costprice[type][0]));
						GameData.addItem(type,
								Integer.valueOf(costprice[type][2]));
						GameData.getInstance().save();
						GameManager.ChangeModule(null);

					} else {
						AudioUtil.PlaySound2(AudioDef.Sound_buyfail_ogg);
						GameManager.forbidModule(new UI_noEnoughDiamond());
					}
				}
			}
		}
	}

	/**
	 * Frees the atlas and sound queued in loadAssetManager, plus the tree's own atlases.
	 */
	@Override
	public void release() {
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_buyfail_ogg);
		ui.unLoadAllTextureAtlas();
	}

}
