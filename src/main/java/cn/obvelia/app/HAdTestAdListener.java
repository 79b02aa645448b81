package cn.obvelia.app;

import android.app.Activity;

import cn.norrirex.api.game.ad.Logger;
import cn.norrirex.api.game.main.Listener;

/**
 * Logs the events of one kind of ad (banner, interval, native, floatwin) of the demo activity.
 */
class HAdTestAdListener implements Listener {
	private final String name;

	HAdTestAdListener(Activity activity, String kind) {
		name = activity.getClass().getSimpleName() + " " + kind + " ";
	}

	public void onAdInitSucessed(String msg) {
		Logger.log(name + "onAdInitSucessed " + msg);
	}

	public void onAdInitFailed(String msg) {
		Logger.log(name + "onAdInitFailed " + msg);
	}

	public void onAdPresent(String msg) {
		Logger.log(name + "onAdPresent " + msg);
	}

	public void onAdFailed(String msg) {
		Logger.log(name + "onAdFailed " + msg);
	}

	public void onAdClick(String msg) {
		Logger.log(name + "onAdClick " + msg);
	}

	public void onAdClosed(String msg) {
		Logger.log(name + "onAdClosed " + msg);
	}
}
