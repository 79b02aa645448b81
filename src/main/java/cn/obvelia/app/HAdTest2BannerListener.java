package cn.obvelia.app;

/**
 * Logs the banner ad's events of HAdTest2.
 */
class HAdTest2BannerListener extends HAdTestBannerListener {
	HAdTest2BannerListener(HAdTest2 activity) {
		super(activity);
	}
}
