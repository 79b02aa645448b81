/*
 * Stand-in for the Android support library's ActivityCompat (served only as an AAR): the two
 * calls the code makes, handed on to the framework.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
