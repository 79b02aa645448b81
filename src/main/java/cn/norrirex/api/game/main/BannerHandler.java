package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.ad.AdManager;
import cn.norrirex.api.game.ad.Logger;

/**
 * Banner event codes: 1 init ok, 2 init failed, 3 present, 4 no ad, 5 failed, 6 click, 7 closed, 8
 * load next.
 */
class BannerHandler extends Handler{
	
	@Override
	public void handleMessage(Message msg) {
		// A missing obj is reported as the text "null"; a non-String obj makes the cast throw.
		String content = "null";
		if (msg.obj != null) {
			content = (String) msg.obj;
		}
		AdManager adRotator = null;
		switch (msg.what) {
		case 1: {
			if (Tool.bannerListener != null) {
				Tool.bannerListener.onAdInitSucessed(content);
			}
		}
			break;
		case 2: {
			if (Tool.bannerListener != null) {
				Tool.bannerListener.onAdInitFailed(content);
			}
		}
			break;
		case 3: {
			if (Tool.bannerActivity != null) {
				Logger.log("banner V_onAdPresent msg=" + content);
				adRotator = new AdManager();
				adRotator.showAd(Tool.bannerActivity, "banner");
				
				// cleanSafeData runs only after a banner was actually shown for an activity.
				Tool.cleanSafeData();
			}
			if (Tool.bannerListener != null) {
				Tool.bannerListener.onAdPresent(content);
			}
		}
			break;
		case 4: {
			if (Tool.bannerActivity != null) {
				// Without a safe network the no-ad event is dropped entirely, and the listener is
				// not notified either way.
				if (Tool.isSafeNet()) {
					Logger.log("banner V_onAdNoAd msg=" + content);
					Tool.adBannerRemove2(Tool.bannerActivity);
					adRotator = new AdManager();
					adRotator.advanceAd(Tool.bannerActivity, "banner");
					// Rotate to the next ad source, then re-add the banner at the same position
					// with the same listener.
					Tool._adBannerAdd2(Tool.bannerActivity, Tool.ban_pos, Tool.bannerListener);
				} else {
					Logger.log("banner V_onAdNoAd isNotSafe=" + content);
					return;
				}
			}
		}
			break;
		case 5: {
			if (Tool.bannerListener != null) {
				Tool.bannerListener.onAdFailed(content);
			}
		}
			break;
		case 6: {
			if (Tool.bannerListener != null) {
				Tool.bannerListener.onAdClick(content);
			}
		}
			break;
		case 7: {
			if (Tool.bannerListener != null) {
				Tool.bannerListener.onAdClosed(content);
			}
		}
			break;
		case 8: {
			if (Tool.bannerActivity != null) {
				// Same reload as code 4 but with no network check.
				Logger.log("banner V_onAdLoadNext msg=" + content);
				Tool.adBannerRemove2(Tool.bannerActivity);
				adRotator = new AdManager();
				adRotator.advanceAd(Tool.bannerActivity, "banner");
				Tool._adBannerAdd2(Tool.bannerActivity, Tool.ban_pos, Tool.bannerListener);
			}
		}
			break;
		default: {

		}
			break;
		}
	}
}
