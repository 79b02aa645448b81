package cn.norrirex.api.game.ad;

import android.content.Context;

/**
 * The ad SDK's stored ints. Per place (BN banner, KP kaiping/splash, CP chaping/interstitial,
 * NATIVE, FLOATWIN, VIDEO): the current slot (INDEX), the shows of that slot (SHOW) and the slot
 * count (MAX); the show limit of slot i is at PREFIX + (2 * i) + "1". The *_COUNT keys hold the
 * retries left for a "no ad" event; adCountKey is non-zero once ads are configured. The engine
 * writes the configuration.
 */
public class CounterStore {
	public static final String BN_INDEX = "bn_index";
	public static final String BN_SHOW = "bn_show";
	public static final String BN_MAX = "bn_max";
	public static final String BN_PREFIX = "bn_p";
	public static final String KP_INDEX = "kp_index";
	public static final String KP_SHOW = "kp_show";
	public static final String KP_MAX = "kp_max";
	public static final String KP_PREFIX = "kp_p";
	public static final String CP_INDEX = "cp_index";
	public static final String CP_SHOW = "cp_show";
	public static final String CP_MAX = "cp_max";
	public static final String CP_PREFIX = "cp_p";
	public static final String NATIVE_INDEX = "native_index";
	public static final String NATIVE_SHOW = "native_show";
	public static final String NATIVE_MAX = "native_max";
	public static final String NATIVE_PREFIX = "native_p";
	public static final String FLOATWIN_INDEX = "floatwin_index";
	public static final String FLOATWIN_SHOW = "floatwin_show";
	public static final String FLOATWIN_MAX = "floatwin_max";
	public static final String FLOATWIN_PREFIX = "floatwin_p";
	public static final String VIDEO_INDEX = "video_index";
	public static final String VIDEO_SHOW = "video_show";
	public static final String VIDEO_MAX = "video_max";
	public static final String VIDEO_PREFIX = "video_p";

	public static final String INTERVAL_COUNT_KEY = "interval_count";
	public static final String NATIVE_COUNT_KEY = "native_count";
	/** The float window's count: its gate and its retries, under two names. */
	public static final String FLOAT_WIN_KEY = "floatwin_count";
	public static final String floatWinKey = FLOAT_WIN_KEY;
	public static final String adCountKey = "ad_count";

	public static int getInt(Context context, String key, int def) {
		return context.getSharedPreferences("hh_counter", Context.MODE_PRIVATE).getInt(key, def);
	}

	public static void putInt(Context context, String key, int value) {
		context.getSharedPreferences("hh_counter", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static void setInt(Context context, String key, int value) {
		putInt(context, key, value);
	}

	public static int getCount(Context context, String key, int def) {
		return getInt(context, key, def);
	}

	public static void setCount(Context context, String key, int value) {
		putInt(context, key, value);
	}
}
