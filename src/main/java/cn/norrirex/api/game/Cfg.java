package cn.norrirex.api.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings: "version" is the installed ad plugin package.
 */
public class Cfg {
	private final SharedPreferences sp;

	private Cfg(Context context) {
		sp = context.getSharedPreferences("hh_cfg", Context.MODE_PRIVATE);
	}

	public static Cfg getInstance(Context context) {
		return new Cfg(context);
	}

	public String getVersion() {
		return sp.getString("version", "");
	}

	public void setVersion(String version) {
		sp.edit().putString("version", version).commit();
	}
}
