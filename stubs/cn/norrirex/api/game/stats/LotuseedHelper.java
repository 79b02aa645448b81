/*
 * Stand-in for the Lotuseed statistics SDK behind the ad SDK's stats helper; the SDK can't be
 * had here, so each call is logged.
 */
package cn.norrirex.api.game.stats;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class LotuseedHelper {
	public static void onEvent(Context context, String eventId, String appId, String label) {
		Log.i("Lotuseed", "onEvent " + eventId + " " + appId + " " + label);
	}

	public static void onPause(Activity activity) {
		Log.i("Lotuseed", "onPause " + activity.getClass().getSimpleName());
	}

	public static void onResume(Activity activity) {
		Log.i("Lotuseed", "onResume " + activity.getClass().getSimpleName());
	}
}
