package cn.obvelia.app;

import android.app.Activity;

import cn.norrirex.api.game.ad.Logger;
import cn.norrirex.api.game.main.VideoListener;

/**
 * Logs the reward video's events of the demo activity.
 */
class HAdTestVideoListener implements VideoListener {
	private final String name;

	HAdTestVideoListener(Activity activity) {
		name = activity.getClass().getSimpleName() + " video ";
	}

	public void initSuccess(String msg) {
		Logger.log(name + "initSuccess " + msg);
	}

	public void initFailure(String msg) {
		Logger.log(name + "initFailure " + msg);
	}

	public void onAdStart() {
		Logger.log(name + "onAdStart");
	}

	public void onAdEnd(String msg) {
		Logger.log(name + "onAdEnd " + msg);
	}
}
