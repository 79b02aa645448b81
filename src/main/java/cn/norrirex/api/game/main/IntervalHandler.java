package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.ad.AdManager;
import cn.norrirex.api.game.ad.CounterStore;
import cn.norrirex.api.game.ad.Logger;

/**
 * Interstitial event codes follow the banner codes; 8 is ignored.
 */
class IntervalHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		String content = "null";
		if (msg.obj != null) {
			content = (String) msg.obj;
		}
		AdManager adRotator = null;
		switch (msg.what) {
		case 1: {
			if (Tool.intervalListener != null) {
				Tool.intervalListener.onAdInitSucessed(content);
			}
		}
			break;
		case 2: {
			if (Tool.intervalListener != null) {
				Tool.intervalListener.onAdInitFailed(content);
			}
		}
			break;
		case 3: {
			if (Tool.intervalActivity != null) {
				Logger.log("interval V_onAdPresent msg=" + content);
				adRotator = new AdManager();
				// After showing, the rotation advances only when checkAd reports true.
				adRotator.showAd(Tool.intervalActivity, "chaping");

				adRotator = new AdManager();
				if (adRotator.checkAd(Tool.intervalActivity, "chaping")) {
					adRotator = new AdManager();
					adRotator.advanceAd(Tool.intervalActivity, "chaping");
				}
			}
			if (Tool.intervalListener != null) {
				Tool.intervalListener.onAdPresent(content);
			}
		}
			break;
		case 4: {
			if (Tool.intervalActivity != null) {
				// The stored count is a retry budget for no-ad events: each retry spends one, e.g.
				// 3 allows three re-shows, and at 0 the event is ignored.
				int cp_count = CounterStore.getInt(Tool.intervalActivity, CounterStore.INTERVAL_COUNT_KEY, 0);
				if (cp_count > 0) {
					--cp_count;
					Logger.log("interval V_onAdNoAd msg=" + content + " cp_count = " + cp_count);
						adRotator = new AdManager();
						adRotator.advanceAd(Tool.intervalActivity, "chaping");
						Tool.adIntervalShow2(Tool.intervalActivity, Tool.intervalPoint);
					// The decremented count is saved only after the retry has been issued.
					CounterStore.setInt(Tool.intervalActivity, CounterStore.INTERVAL_COUNT_KEY, cp_count);
				}
			}
		}
			break;
		case 5: {
			if (Tool.intervalListener != null) {
				Tool.intervalListener.onAdFailed(content);
			}
		}
			break;
		case 6: {
			if (Tool.intervalListener != null) {
				Tool.intervalListener.onAdClick(content);
			}
		}
			break;
		case 7: {
			if (Tool.intervalListener != null) {
				Tool.intervalListener.onAdClosed(content);
			}
		}
			break;
		case 8: {

		}
			break;
		default: {

		}
			break;
		}
	}
}
