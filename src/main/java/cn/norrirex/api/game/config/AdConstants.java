package cn.norrirex.api.game.config;

import android.content.Context;

/**
 * The ad SDK's constants; the app id is the package the ads are shown in.
 */
public class AdConstants {
	public static String getAppId(Context context) {
		return context.getPackageName();
	}
}
