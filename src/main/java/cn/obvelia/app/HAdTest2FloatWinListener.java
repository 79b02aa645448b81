package cn.obvelia.app;

/**
 * Logs the floatwin ad's events of HAdTest2.
 */
class HAdTest2FloatWinListener extends HAdTestFloatWinListener {
	HAdTest2FloatWinListener(HAdTest2 activity) {
		super(activity);
	}
}
