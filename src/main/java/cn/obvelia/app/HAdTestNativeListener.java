package cn.obvelia.app;

import android.app.Activity;

/**
 * Logs the native ad's events of the demo activity.
 */
class HAdTestNativeListener extends HAdTestAdListener {
	HAdTestNativeListener(Activity activity) {
		super(activity, "native");
	}
}
