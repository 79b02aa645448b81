package cn.norrirex.api.game;

import android.content.Context;

import cn.norrirex.api.game.ad.Logger;

/**
 * Set-up when the SDK starts without a network; the plugin update then waits longer (HDTool).
 */
public class OfflineHelper {
	public static void init(Context context) {
		Logger.log("offline start");
	}
}
