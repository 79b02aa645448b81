package cn.obvelia.app;

import android.app.Activity;

/**
 * Logs the banner ad's events of the demo activity.
 */
class HAdTestBannerListener extends HAdTestAdListener {
	HAdTestBannerListener(Activity activity) {
		super(activity, "banner");
	}
}
