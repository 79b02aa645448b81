package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.ad.AdManager;
import cn.norrirex.api.game.ad.CounterStore;
import cn.norrirex.api.game.ad.Logger;

/**
 * Native ad event codes follow the banner codes; 8 is ignored.
 */
class NativeHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		String content = "null";
		if (msg.obj != null) {
			content = (String) msg.obj;
		}
		AdManager adRotator = null;
		switch (msg.what) {
		case 1: {
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdInitSucessed(content);
			}
		}
			break;
		case 2: {
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdInitFailed(content);
			}
		}
			break;
		case 3: {
			if (Tool.nativeActivity != null) {
				Logger.log("native V_onAdPresent msg=" + content);
				adRotator = new AdManager();
				// After showing, the rotation advances only when checkAd reports true.
				adRotator.showAd(Tool.nativeActivity , "native");

				adRotator = new AdManager();
				if (adRotator.checkAd(Tool.nativeActivity , "native")) {
					adRotator = new AdManager();
					adRotator.advanceAd(Tool.nativeActivity , "native");
				}
			}
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdPresent(content);
			}
		}
			break;
		case 4: {
			if (Tool.nativeActivity != null) {
				// NATIVE_COUNT_KEY holds the retry budget; each no-ad event spends one and
				// re-shows the ad with the stored position, size and delay.
				int cp_count = CounterStore.getInt(Tool.nativeActivity , CounterStore.NATIVE_COUNT_KEY , 0);
				if (cp_count > 0) {
					--cp_count;
					Logger.log("native V_onAdNoAd msg=" + content + " native_count = " + cp_count);
						adRotator = new AdManager();
						adRotator.advanceAd(Tool.nativeActivity , "native");
						Tool.adNativeShow2(Tool.nativeActivity
	    		                        , Tool.nativeX , Tool.nativeY , Tool.nativeW , Tool.nativeH , Tool.nativeIsClose , Tool.nativeDelayTime);
					// The counter is saved after the retry, so 0 stops further retries.
					CounterStore.setInt(Tool.nativeActivity, CounterStore.NATIVE_COUNT_KEY, cp_count);
				}
			}
		}
			break;
		case 5: {
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdFailed(content);
			}
		}
			break;
		case 6: {
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdClick(content);
			}
		}
			break;
		case 7: {
			if (Tool.nativeListener != null) {
				Tool.nativeListener.onAdClosed(content);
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
