package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.iap.IapHandler;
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
import com.fentera.util.ui.Component;

/**
 * 一键成熟: buys the ripening of every growing land (pay point 9). A paid answer is granted as
 * IapHandler grants BUY_TYPE_8; UI_Farm then shows the lands ripe (GameData.ischengshu).
 */
public class UI_Grow02 extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile("uijson/farm_grow02.json"));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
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
		if (event.isUiACTION_UP(c, "g2_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(c, "g2_buy")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			final PayInfo payInfo = new PayInfo();
			payInfo.setType(IapHandler.BUY_TYPE_8);
			payInfo.saveBuy8Params(100, false);
			Platform.platform.pay(9, PayID.getOrderID(), payInfo, new PaymentListener() {
				public void payNotify(boolean success, String message) {
					if (success) {
						IapHandler.getInstance().doRepairOrder(payInfo);
						GameData.getInstance().save();
						GameManager.ChangeModule(null);
					}
				}
			});
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}
}
