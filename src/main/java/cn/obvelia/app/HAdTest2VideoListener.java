package cn.obvelia.app;

/**
 * Logs the reward video's events of HAdTest2.
 */
class HAdTest2VideoListener extends HAdTestVideoListener {
	HAdTest2VideoListener(HAdTest2 activity) {
		super(activity);
	}
}
