package cn.norrirex.api.game.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app id the ad SDK reports under, kept across starts.
 */
public class AppInfo {
	private final SharedPreferences sp;

	private AppInfo(Context context) {
		sp = context.getSharedPreferences("hh_appinfo", Context.MODE_PRIVATE);
	}

	public static AppInfo getInstance(Context context) {
		return new AppInfo(context);
	}

	public String getAppId() {
		return sp.getString("appid", "");
	}

	public void setAppId(String appId) {
		sp.edit().putString("appid", appId).commit();
	}
}
