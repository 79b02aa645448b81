package cn.obvelia.app;

/**
 * The exit dialog's confirm button of HAdTest2.
 */
class HAdTest2ExitClickListener extends HAdTestExitClickListener {
	HAdTest2ExitClickListener(HAdTest2 activity) {
		super(activity);
	}
}
