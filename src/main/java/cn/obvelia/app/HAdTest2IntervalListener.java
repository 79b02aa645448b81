package cn.obvelia.app;

/**
 * Logs the interval ad's events of HAdTest2.
 */
class HAdTest2IntervalListener extends HAdTestIntervalListener {
	HAdTest2IntervalListener(HAdTest2 activity) {
		super(activity);
	}
}
