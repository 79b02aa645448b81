/*
 * Stand-in for the ad engine SS: the service that hosts the downloaded ad plugin and shows ads
 * from the ad networks, none of which can be had here. It draws nothing. On start it writes the
 * ad configuration that the engine's server would send into CounterStore; each ad call reports
 * back through the Handler that the SDK hands it, with the codes the SDK's handlers read
 * (1 init ok, 3 present, 7 closed) and the place as the message text.
 */
package cn.norrirex.api.game.main;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.norrirex.api.game.ad.CounterStore;
import cn.norrirex.api.game.ad.Logger;

public class SS extends Service {
	public static SS instance;
	private static boolean videoLoaded;

	public static void ad_init(Activity activity) {
		activity.startService(new Intent(activity, SS.class));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// two slots per place, two shows each; three retries after "no ad"
		String[][] places = { { CounterStore.BN_MAX, CounterStore.BN_PREFIX },
				{ CounterStore.KP_MAX, CounterStore.KP_PREFIX }, { CounterStore.CP_MAX, CounterStore.CP_PREFIX },
				{ CounterStore.NATIVE_MAX, CounterStore.NATIVE_PREFIX },
				{ CounterStore.FLOATWIN_MAX, CounterStore.FLOATWIN_PREFIX },
				{ CounterStore.VIDEO_MAX, CounterStore.VIDEO_PREFIX } };
		for (String[] p : places) {
			CounterStore.putInt(this, p[0], 2);
			CounterStore.putInt(this, p[1] + 0 + 1, 2);
			CounterStore.putInt(this, p[1] + 2 + 1, 2);
		}
		CounterStore.putInt(this, CounterStore.adCountKey, 1);
		CounterStore.putInt(this, CounterStore.INTERVAL_COUNT_KEY, 3);
		CounterStore.putInt(this, CounterStore.NATIVE_COUNT_KEY, 3);
		CounterStore.putInt(this, CounterStore.FLOAT_WIN_KEY, 3);
		instance = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.log("SS start restart=" + (intent == null ? null : intent.getStringExtra("restart")));
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		instance = null;
		videoLoaded = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private static void report(Handler handler, int what, String place) {
		Logger.log("SS " + place + " event " + what);
		handler.obtainMessage(what, place).sendToTarget();
	}

	public static void ad_splashShow(Activity activity, Handler handler) {
		report(handler, 3, "kaiping");
		report(handler, 7, "kaiping");
	}

	public static void ad_bannerAdd(Activity activity, Handler handler, int pos) {
		report(handler, 3, "banner");
	}

	public static void ad_bannerRemove(Activity activity) {
		Logger.log("SS banner removed");
	}

	public static void ad_bannerSetVisible(boolean visible) {
		Logger.log("SS banner visible=" + visible);
	}

	public static void ad_intervalInit(Activity activity, Handler handler) {
		report(handler, 1, "chaping");
	}

	public static void ad_intervalShow(Activity activity, Handler handler, int point) {
		report(handler, 3, "chaping");
		report(handler, 7, "chaping");
	}

	public static void ad_nativeInit(Activity activity, Handler handler) {
		report(handler, 1, "native");
	}

	public static void ad_nativeShow(Activity activity, Handler handler, float x, float y, float w, float h,
			boolean isClose, int delay) {
		report(handler, 3, "native");
	}

	public static void ad_nativeRemove(Activity activity) {
		Logger.log("SS native removed");
	}

	public static void ad_floatWinInit(Activity activity, Handler handler) {
		report(handler, 1, "floatwin");
	}

	public static void ad_adFloatWinAdd(Activity activity, Handler handler, float px, float py, int pw, int ph,
			int closeW, int closeH, boolean haveCloseBtn, boolean moveX, int delay, int moveDir, int moveSpeed,
			int moveSleep) {
		report(handler, 3, "floatwin");
	}

	public static void ad_videoInit(Activity activity, Handler handler) {
		videoLoaded = true;
		report(handler, 1, "video");
	}

	public static boolean ad_isVideoLoaded() {
		return videoLoaded;
	}

	public static void ad_videoShow(Activity activity, Handler handler) {
		report(handler, 3, "video");
		report(handler, 7, "video");
	}

	public static void ad_onPause() {
		Logger.log("SS pause");
	}

	public static void ad_onResume() {
		Logger.log("SS resume");
	}

	public static void ad_onDestroy() {
		Logger.log("SS host destroyed");
	}
}
