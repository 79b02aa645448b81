/*
 * Runs the revive offer shown when a stage fails: the constructor plays a music track and maps
 * `fuhui` to a gem cost in `baoshi`, `loadAssetManager` builds `ui`, and `initialize` then lays
 * out the screen for that `fuhui`. `onUITouchEvent` routes the three buttons. When `fuhui` is 0 or
 * 3, the yes button pays with an ad that has a cooldown. Otherwise it pays with gems. The video
 * button pays with a video. Every paid path ends in `fuhuo`, which restores the base, hands out
 * items for the tier, reports analytics, saves `GameData` and calls
 * `GameManager.ChangeModule(null)`. `run` counts down the ad cooldown on each frame.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_Resurrection extends com.fentera.GameEngine.Module{
	GameBegin gameBegin;
	private Component ui;
	private TextureAtlas.AtlasRegion aRegion;
	/**
	 * Gem price of a revive, set in the constructor from `fuhui` and shown in `resurrnum`.
	 */
	private int baoshi = 200;
	/**
	 * Selects the cost, the layout in `initialize`, the payment path and the items that `fuhuo`
	 * grants.
	 */
	int fuhui = 0;
	/**
	 * Static, so it outlives this screen: after one successful video revive it stays 1, and later
	 * screens are told to hide `button_ad`.
	 */
	public static int isadfuhuo = 0;

	public UI_Resurrection(GameBegin gameBegin,int fuhui) {
		super();
		AudioUtil.PlayMusic(AudioDef.Music_levelfail_ogg,false);
		this.gameBegin = gameBegin;
		this.fuhui = fuhui;
		// Each tier costs 100 more than the one before: `fuhui` 2 gives 300, and anything from 4
		// up falls to the default of 500.
		switch(fuhui){
		case 0:baoshi = 100;break;
		case 1:baoshi = 200;break;
		case 2:baoshi = 300;break;
		case 3:baoshi = 400;break;
		default:baoshi = 500;
		}
	}
	
	/**
	 * Applies a revive after any payment succeeds; the callers have already checked or taken the
	 * price.
	 */
	void fuhuo(){
		AudioUtil.PlaySound2(AudioDef.Sound_reply_ogg);
		gameBegin.addGameEffect(18, GameConfig.SW/2, Gamejidi.jidiY-GameConfig.f_zoom*65, 0f,1f);
		// `Item02_num` is counted only when `addGameSprite` returns a non-negative result.
		if(gameBegin.addGameSprite(2000, -1, 1, (int)(GameConfig.SW+GameConfig.f_zoomx*100), GameConfig.SH/2, GameConfig.speed*360*GameConfig.f_zoomx, 180f, false, false)>-1){
			GameBegin.Item02_num++;
		}
		
		Gamejidi.wudi = 10;
		// Sets `wudi` to 10 and refills `jidiHP` to `jidiHP_max`.
		Gamejidi.jidiHP = Gamejidi.jidiHP_max;
		// Tiers 0 and 3 add no items; tier 1 adds items 0 and 1, tier 2 adds items 2 and 1, and
		// the default adds five each of items 2 and 1.
		switch(fuhui){
		case 0:break;
		case 1:
			GameData.addItem(0, 3,false,false);
			GameData.addItem(1, 1,false,false);
			break;
		case 2:
			GameData.addItem(2, 2,false,false);
			GameData.addItem(1, 1,false,false);
			break;
		case 3:break;
		default:
			GameData.addItem(2, 5,false,false);
			GameData.addItem(1, 5,false,false);
		}
		String  s[]={"item=ZhanDouFuHuo"};
		Platform.platform.collectUserData("propUsed",s);
		GameData.mandi(27, "ZhanDouFuHuo");
		String str = "1levelfailway";
		 // The checks run in order, so `guanka` outranks `guanka2`: `guanka` 0 with `guanka2` 25
		 // reports "3levelfailway", and `guanka2` 5 keeps "1levelfailway".
		 if(GameData.guanka >= 1){
			 str = "4levelfailway";
		 }else if(GameData.guanka2 >= 20){
			 str = "3levelfailway";
		 }else if(GameData.guanka2 >= 9){
			 str = "2levelfailway";
		 }
		 String  s1[]={"FUHUO"};
		 Platform.platform.collectUserData(str,s1);
		// Data is saved before the module change, so the spent gems and the granted items are
		// already stored.
		GameData.getInstance().save();
		GameManager.ChangeModule(null);
	}
	@Override
	public boolean initialize() {
		// `ui` is created in `loadAssetManager`, which has to run before this.
		ui.init();
		ui.addUITouchListener(this);
		aRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		
		CCLabelAtlas c = (CCLabelAtlas)ui.getComponent("resurrnum");
		// Free tiers hide the price and swap the yes and no captions for the free-revive and quit
		// images, shifting them to fit.
		if(fuhui == 0 || fuhui == 3){
			c.setVisible(false);
			ui.getComponent("icon_diamond").setVisible(false);
			ui.getComponent("icon_diamond01").setVisible(false);
			ui.getComponent("button_ad").setVisible(false);
			CCImageView text_yes = (CCImageView)ui.getComponent("text_yes");
			text_yes.setAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/text/text_free_resurrection.png"));
			text_yes.setX(text_yes.getX()-60);
			text_yes.setY(text_yes.getY()-40);
			CCImageView text_no = (CCImageView)ui.getComponent("text_no");
			text_no.setAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/text/text_quit_the_stage.png"));
			text_no.setX(text_no.getX()-120);
			text_no.setY(text_no.getY()-40);
		}else{
			c.setNumber(String.valueOf(baoshi));
			if(isadfuhuo == 0){
				ui.getComponent("button_ad").setVisible(true);
			}else{
				ui.getComponent("button_ad").setVisible(false);
			}
			ui.getComponent("icon_diamond").setVisible(false);
			ui.getComponent("icon_diamond01").setVisible(true);
			ui.getComponent("button_ad").setVisible(false);
		}
		
		// Tiers 1, 2 and the default each show one of `icon_p02`, `icon_p03` and `icon_p05`; tiers
		// 0 and 3 hide every icon and put the ad caption in `text_resurr_0`.
		switch(fuhui){
		case 0:
		{
			((CCImageView)ui.getComponent("icon_p01")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p02")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p03")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p04")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p05")).setVisible(false);
			CCImageView c_i = (CCImageView)ui.getComponent("text_resurr_0");
			c_i.setAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/text/text_ads_continu.png"));
			c_i.setX(c_i.getX()-190);
			((CCImageView)ui.getComponent("text_resurr_1")).setVisible(false);
		}break;
		case 1:
			((CCImageView)ui.getComponent("icon_p01")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p02")).setVisible(true);
			((CCImageView)ui.getComponent("icon_p03")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p04")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p05")).setVisible(false);
			break;
		case 2:
			((CCImageView)ui.getComponent("icon_p01")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p02")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p03")).setVisible(true);
			((CCImageView)ui.getComponent("icon_p04")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p05")).setVisible(false);
			break;
		case 3:
		{
			((CCImageView)ui.getComponent("icon_p01")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p02")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p03")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p04")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p05")).setVisible(false);
			CCImageView c_i = (CCImageView)ui.getComponent("text_resurr_0");
			c_i.setAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/text/text_ads_continu.png"));
			c_i.setX(c_i.getX()-190);
			((CCImageView)ui.getComponent("text_resurr_1")).setVisible(false);
		}break;
		default:
			((CCImageView)ui.getComponent("icon_p01")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p02")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p03")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p04")).setVisible(false);
			((CCImageView)ui.getComponent("icon_p05")).setVisible(true);
		}
		
		CCLabelAtlas label = (CCLabelAtlas)ui.getComponent("diamond_num");
		// Shows the player's current gem total next to the cost.
		label.setNumber(String.valueOf(GameData.getgem()));
		CCButton diamond = (CCButton) ui.getComponent("button_adddiamond");
		diamond.setVisible(false);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Resurrection_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
		
	}

	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		// 4: back key
		if(keycode == 4 && Jiaoxue.instance().isjiaoxue() == false){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		ui.onTouchEvent(e);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent e) {
		if(e.isUiACTION_UP(c, UIStr.json_Resurrection_button_yes)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(fuhui == 0 || fuhui == 3){
				// While the cooldown on slot 7 is positive, the tap is ignored.
				if(GameData.lotuAdsRewardsLeftTime[7] > 0){
					return;
				}
				Platform.platform.showAdsInterval(7, new  ADListener() {
					@Override
					public void finish(int index) {
						fuhuo();
						
					}
					@Override
					public void cancel(int index) {
						// Cancelling starts a 10-second cooldown; `run` then replaces the
						// placeholder 1 with the real remaining milliseconds.
						GameData.lotuAdsRewardsLeftTime[7] = 1;
						GameData.lotuAdsRewardsResetTime[7] = System.currentTimeMillis()+10*1000;
					}
				});
			}else{
				// With 250 gems and `baoshi` 300, no gems are taken and `UI_noEnoughDiamond` opens
				// instead.
				if(GameData.getgem() >= baoshi){
					GameData.addgem(-baoshi,false);
					fuhuo();
				}else{
					GameManager.forbidModule(new UI_noEnoughDiamond(false));
				}
			}
		}else if(e.isUiACTION_UP(c, UIStr.json_Resurrection_button_no)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Declining calls `GameManager.ChangeModule(null)`, opens `UI_haohualibao`, and logs
			// the cancellation.
			GameManager.ChangeModule(null);
			GameManager.forbidModule(new UI_haohualibao(true));
			 String  s[]={"关卡复活取消"};
			Platform.platform.collectUserData("GuankaFuHuo",s);
		}else if(e.isUiACTION_UP(c, "button_ad")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform.TV_show(3,new PaymentListener() {
				@Override
				public void payNotify(boolean success, String info) {
					// Only a successful payment revives and sets `isadfuhuo`; a failure leaves
					// this screen open.
					if(success){
						fuhuo();
						isadfuhuo = 1;
						String  s[]={"看视频复活"};
						Platform.platform.collectUserData("GuankaFuHuo",s);
					}
				}
			});
		}
	}

	@Override
	public void paint() {
		// The scale is the screen size divided by the region size, plus 1, so the backdrop covers
		// the screen: a screen 1280 wide over a region 64 wide gives 21.
		DrawUtil.draw(aRegion, 0, 0, 0, 0, (float)GameConfig.SW/aRegion.getRegionWidth()+1, (float)GameConfig.SH/aRegion.getRegionHeight()+1, 0, false,false);
		ui.paint();
	}

	@Override
	public void release() {
		// Unloads what `loadAssetManager` added.
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_textTexture_atlas);
	}

	@Override
	public void run() {
		// Counts down only while positive, so it stops once the cooldown reaches zero or less,
		// which re-enables the yes button.
		if(GameData.lotuAdsRewardsLeftTime[7] > 0)
		GameData.lotuAdsRewardsLeftTime[7]=GameData.lotuAdsRewardsResetTime[7]-System.currentTimeMillis();
	}

}
