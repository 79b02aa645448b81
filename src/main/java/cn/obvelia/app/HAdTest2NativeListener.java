package cn.obvelia.app;

/**
 * Logs the native ad's events of HAdTest2.
 */
class HAdTest2NativeListener extends HAdTestNativeListener {
	HAdTest2NativeListener(HAdTest2 activity) {
		super(activity);
	}
}
