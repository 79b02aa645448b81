/*
 * Stand-in for the ad plugin server and download behind UpdateManager, which can't be had here:
 * it offers one plugin package, and its download always succeeds without writing anything.
 */
package cn.norrirex.api.game;

import android.content.Context;

import cn.norrirex.api.game.ad.Logger;

class PluginRepo {
	static final String LATEST = "cn.norrirex.plugin.v2";

	/** The package the server offers, null when it can't be asked. */
	static String latestVersion(Context context) {
		return LATEST;
	}

	static boolean download(Context context, String version) {
		Logger.log("PluginRepo download " + version);
		return true;
	}
}
