package cn.norrirex.api.game.main;

import android.app.Activity;
import android.os.Handler;

import cn.norrirex.api.game.Cfg;
import cn.norrirex.api.game.ad.CounterStore;
import cn.norrirex.api.game.ad.Logger;
import cn.norrirex.api.game.server.ServerAddrs;

/**
 * The SDK's front. The host calls the public methods; each ad kind keeps its activity, listener
 * and arguments here, its poller (the *Handler2 and FloatWin*Handler classes) waits for the
 * gates, and the engine SS reports its events to the matching event handler below. Every
 * Handler binds to the thread that first loads this class, which must be the main thread.
 */
public class Tool {
	static Activity bannerActivity;
	static Activity intervalActivity;
	static Activity nativeActivity;
	static Activity floatWinActivity;
	static Activity rewardActivity;

	static Listener bannerListener;
	static Listener intervalListener;
	static Listener nativeListener;
	static Listener floatWinListener;
	static VideoListener rewardListener;

	static int ban_pos;
	static int intervalPoint;
	static float nativeX, nativeY, nativeW, nativeH;
	static boolean nativeIsClose;
	static int nativeDelayTime;
	static float floatWinPx, floatWinPy;
	static int floatWinPw, floatWinPh, floatWinCloseW, floatWinCloseH;
	static boolean floatWinIsHaveCloseBtn, floatWinIsMoveX;
	static int floatWinDelayTime, floatWinMoveDir, floatWinMoveSpeed, floatWinMoveSleepTime;

	/** Banner reloads after "no ad" since the last banner shown. */
	static int safeCount = 0;

	static Handler handler_banner = new BannerHandler2();
	static Handler handler_chaping = new IntervalHandler2();
	static Handler handler_native = new NativeHandler2();
	static Handler handler_video = new RewardHandler2();
	static Handler handler_floatwin = new FloatWinInitHandler();
	static Handler handler_floatwinAdd = new FloatWinAddHandler();

	static Handler bannerHandler = new BannerHandler();
	static Handler intervalHandler = new IntervalHandler();
	static Handler nativeHandler = new NativeHandler();
	static Handler rewardHandler = new RewardHandler();
	static Handler floatWinHandler = new FloatWinHandler();

	/** Loads the installed plugin and schedules its update. */
	public static void loadSh(Activity activity) {
		Logger.log("loadSh version=" + Cfg.getInstance(activity).getVersion());
		HDTool.init(activity.getApplicationContext());
	}

	/** The gates: -1 while the engine SS is not running. */
	public static int checkAdOpen1() {
		return SS.instance == null ? -1 : 1;
	}

	public static int checkAdOpen2() {
		return SS.instance == null ? -1 : 1;
	}

	public static int checkAdOpenNative() {
		return SS.instance == null ? -1 : 1;
	}

	public static int checkAdOpenFloatWin() {
		return SS.instance == null ? -1 : 1;
	}

	public static int checkAdOpenFloatWinAdd() {
		return SS.instance == null ? -1 : 1;
	}

	/**
	 * Whether a banner with no ad may reload from the next slot: only with a network, and once per
	 * slot in a row, so that a run of empty slots ends.
	 */
	static boolean isSafeNet() {
		return ServerAddrs.isNetworkConnected(bannerActivity)
				&& ++safeCount <= CounterStore.getInt(bannerActivity, CounterStore.BN_MAX, 0);
	}

	static void cleanSafeData() {
		safeCount = 0;
	}

	public static void adBannerAdd(Activity activity, int pos, Listener listener) {
		bannerActivity = activity;
		ban_pos = pos;
		bannerListener = listener;
		handler_banner.sendEmptyMessage(1);
	}

	static void _adBannerAdd(Activity activity, int pos, Listener listener) {
		SS.ad_bannerAdd(activity, bannerHandler, pos);
	}

	static void _adBannerAdd2(Activity activity, int pos, Listener listener) {
		_adBannerAdd(activity, pos, listener);
	}

	public static void adBannerRemove(Activity activity) {
		handler_banner.removeMessages(1);
		adBannerRemove2(activity);
	}

	static void adBannerRemove2(Activity activity) {
		SS.ad_bannerRemove(activity);
	}

	public static void adBannerSetVisible(boolean visible) {
		SS.ad_bannerSetVisible(visible);
	}

	public static void adIntervalInit(Activity activity, Listener listener) {
		intervalActivity = activity;
		intervalListener = listener;
		handler_chaping.sendEmptyMessage(1);
	}

	static void _adIntervalInit(Activity activity, Listener listener) {
		SS.ad_intervalInit(activity, intervalHandler);
	}

	/** Before the gate opens the listener hears onAdFailed. */
	public static void adIntervalShow(Activity activity, int point) {
		intervalActivity = activity;
		intervalPoint = point;
		if (checkAdOpen2() == -1) {
			if (intervalListener != null) {
				intervalListener.onAdFailed("not ready");
			}
		} else {
			adIntervalShow2(activity, point);
		}
	}

	static void adIntervalShow2(Activity activity, int point) {
		SS.ad_intervalShow(activity, intervalHandler, point);
	}

	public static void adNativeInit(Activity activity, Listener listener) {
		nativeActivity = activity;
		nativeListener = listener;
		handler_native.sendEmptyMessage(1);
	}

	static void _adNativeInit(Activity activity, Listener listener) {
		SS.ad_nativeInit(activity, nativeHandler);
	}

	/** x, y, w and h are fractions of the screen. */
	public static void adNativeShow(Activity activity, float x, float y, float w, float h) {
		adNativeShow(activity, x, y, w, h, false, 0);
	}

	public static void adNativeShow(Activity activity, float x, float y, float w, float h, boolean isClose, int delay) {
		nativeActivity = activity;
		nativeX = x;
		nativeY = y;
		nativeW = w;
		nativeH = h;
		nativeIsClose = isClose;
		nativeDelayTime = delay;
		if (checkAdOpenNative() != -1) {
			adNativeShow2(activity, x, y, w, h, isClose, delay);
		}
	}

	static void adNativeShow2(Activity activity, float x, float y, float w, float h, boolean isClose, int delay) {
		SS.ad_nativeShow(activity, nativeHandler, x, y, w, h, isClose, delay);
	}

	public static void adNativeRemove(Activity activity) {
		SS.ad_nativeRemove(activity);
	}

	public static void adFloatWinInit(Activity activity, Listener listener) {
		floatWinActivity = activity;
		floatWinListener = listener;
		handler_floatwin.sendEmptyMessage(1);
	}

	static void _adFloatWinInit(Activity activity, Listener listener) {
		SS.ad_floatWinInit(activity, floatWinHandler);
	}

	public static void adFloatWinAdd(Activity activity, Listener listener, float px, float py, int pw, int ph,
			int closeW, int closeH, boolean haveCloseBtn, boolean moveX, int delay, int moveDir, int moveSpeed,
			int moveSleep) {
		floatWinActivity = activity;
		floatWinListener = listener;
		floatWinPx = px;
		floatWinPy = py;
		floatWinPw = pw;
		floatWinPh = ph;
		floatWinCloseW = closeW;
		floatWinCloseH = closeH;
		floatWinIsHaveCloseBtn = haveCloseBtn;
		floatWinIsMoveX = moveX;
		floatWinDelayTime = delay;
		floatWinMoveDir = moveDir;
		floatWinMoveSpeed = moveSpeed;
		floatWinMoveSleepTime = moveSleep;
		handler_floatwinAdd.sendEmptyMessage(1);
	}

	static void adFloatWinShow2(Activity activity) {
		SS.ad_adFloatWinAdd(activity, floatWinHandler, floatWinPx, floatWinPy, floatWinPw, floatWinPh,
				floatWinCloseW, floatWinCloseH, floatWinIsHaveCloseBtn, floatWinIsMoveX, floatWinDelayTime,
				floatWinMoveDir, floatWinMoveSpeed, floatWinMoveSleepTime);
	}

	public static void adVideoInit(Activity activity, VideoListener listener) {
		rewardActivity = activity;
		rewardListener = listener;
		handler_video.sendEmptyMessage(1);
	}

	static void _adRewardVideoInit(Activity activity, VideoListener listener) {
		SS.ad_videoInit(activity, rewardHandler);
	}

	/** Whether a reward video is loaded and can be shown. */
	public static boolean isLoadReward() {
		return SS.instance != null && SS.ad_isVideoLoaded();
	}

	public static void adRewardVideoShow(Activity activity) {
		rewardActivity = activity;
		SS.ad_videoShow(activity, rewardHandler);
	}

	public static void onPause() {
		SS.ad_onPause();
	}

	public static void onResume() {
		SS.ad_onResume();
	}

	/** Stops the pollers; the host activity is gone. */
	public static void onDestroy() {
		handler_banner.removeMessages(1);
		handler_chaping.removeMessages(1);
		handler_native.removeMessages(1);
		handler_video.removeMessages(1);
		handler_floatwin.removeMessages(1);
		handler_floatwinAdd.removeMessages(1);
		SS.ad_onDestroy();
	}
}
