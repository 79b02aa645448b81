package cn.obvelia.app;

import android.app.Activity;

/**
 * Logs the interval ad's events of the demo activity.
 */
class HAdTestIntervalListener extends HAdTestAdListener {
	HAdTestIntervalListener(Activity activity) {
		super(activity, "interval");
	}
}
