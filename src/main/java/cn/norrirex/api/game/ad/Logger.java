package cn.norrirex.api.game.ad;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public class Logger {
	public static void log(String s) {
		Log.d("hh", s);
	}
}
