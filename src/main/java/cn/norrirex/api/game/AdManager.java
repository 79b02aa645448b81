package cn.norrirex.api.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.norrirex.api.game.ad.Logger;
import cn.norrirex.api.game.main.SS;

/**
 * The splash hand-over: the splash ad (kaiping) is shown over the splash activity; once it
 * closes the success activity opens, and without an engine or an ad the failed one. The splash
 * then finishes.
 */
public class AdManager {
	public static boolean foreground = false;

	public static void onForeground() {
		Logger.log("onForeground");
	}

	/** May be called from any thread; the work runs on the UI thread. */
	public static void showSplash(final Activity splash, final Class<?> success, final Class<?> failed) {
		splash.runOnUiThread(new Runnable() {
			public void run() {
				if (SS.instance == null) {
					open(splash, failed);
					return;
				}
				SS.ad_splashShow(splash, new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						switch (msg.what) {
						case 3:
							cn.norrirex.api.game.ad.AdManager rotator = new cn.norrirex.api.game.ad.AdManager();
							rotator.showAd(splash, "kaiping");
							if (rotator.checkAd(splash, "kaiping")) {
								rotator.advanceAd(splash, "kaiping");
							}
							break;
						case 7:
							open(splash, success);
							break;
						case 4:
						case 5:
							open(splash, failed);
							break;
						}
					}
				});
			}
		});
	}

	private static void open(Activity splash, Class<?> next) {
		Logger.log("splash next=" + next);
		splash.startActivity(new Intent(splash, next));
		splash.finish();
	}
}
