package cn.obvelia.app;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's confirm button: closes the demo activity.
 */
class HAdTestExitClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	HAdTestExitClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
