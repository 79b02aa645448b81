package cn.obvelia.app;

import android.app.Activity;

/**
 * Logs the floatwin ad's events of the demo activity.
 */
class HAdTestFloatWinListener extends HAdTestAdListener {
	HAdTestFloatWinListener(Activity activity) {
		super(activity, "floatwin");
	}
}
