package cn.norrirex.api.game;

import android.content.Context;

import cn.norrirex.api.game.ad.Logger;

/**
 * Brings the ad plugin up to the version that the plugin server offers. An installed plugin that
 * is already current gives no callback.
 */
public class UpdateManager {
	public void updateSdk(Context context, UpdateCallback callback) {
		String latest = PluginRepo.latestVersion(context);
		String current = Cfg.getInstance(context).getVersion();
		Logger.log("updateSdk current=" + current + " latest=" + latest);
		if (latest == null) {
			callback.onUpdateResult(0, null);
		} else if (!latest.equals(current)) {
			callback.onUpdateResult(PluginRepo.download(context, latest) ? 1 : 0, latest);
		}
	}
}
