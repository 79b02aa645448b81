/*
 * Defines the base class for platform services such as payment, ads, login, ranking, sharing,
 * saving and exit dialogs. Most hooks do nothing or return a fixed default, so a subclass
 * overrides only what its platform supports. A few defaults do act: advertise, channelExit and
 * channelPause call their listener back at once, the three-argument pay forwards to the
 * four-argument form, and getClassLoader builds one URLClassLoader on first use and caches it in
 * the protected loader field.
 */
package com.fentera.util.platform;

import com.fentera.GameEngine.GameSave;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.support.reward.RewardListener;
import com.fentera.util.ui.CCEditeText;
import com.fentera.util.ui.handler;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

public abstract class Platform {
	public static final int PLATFORM_DESKTOP = 0;
	public static final int PLATFORM_ADROID = 1;
	public static final int PLATFORM_ROBOVM = 2;
	public static final int PLATFORM_IOS = 3;

	/**
	 * Holds the shared instance for the running platform; nothing in this class assigns it.
	 */
	public static Platform platform;
	protected ClassLoader loader;

	public abstract int getPaltForm();

	/**
	 * Returns the Android constant (1) unless a subclass overrides it; it does not consult the
	 * abstract getPaltForm.
	 */
	public int getPlatform() {
		return PLATFORM_ADROID;
	};

	public abstract String getSystemLang();

	public void printLog(String info) {
		if (info != null)
			System.out.println(info);
	}

	public void showVedio(String name) {

	}

	public void exit() {

	}

	public void login(DialogListener dialog) {

	}

	public void share(String title, String content, DialogListener dialog) {

	}

	public void pay(int serviceId, String DanjiID, int sPayMode,
			PaymentListener paymentListener) {

	}

	public void pay(int index, String orderId, PayInfo propsinfo,
			PaymentListener paymentListener) {

	}

	public void pay(int sChannelId, String DanjiID,
			PaymentListener paymentListener) {
		// Passes a pay mode of 0, so subclasses need only override the four-argument form to
		// handle both calls.
		pay(sChannelId, DanjiID, 0, paymentListener);
	}

	public void pay(int serviceId, String DanjiID, String cpOrderId,
			int sPayMode, PaymentListener paymentListener) {

	}

	public void kaiwangye(String url) {

	}

	public void clickMoreGame() {

	}

	public void kaipinglun() {

	}

	public void buy360() {

	}

	public void loginConfirmResult(int result) {

	}

	public String getSaveDataName() {
		return "data/soco.bin";
	}

	public boolean isKaiwangyeEnable() {
		return false;
	}

	public boolean isRankEnable() {
		return false;
	}

	public boolean isMoreGame() {
		return true;
	}

	public void showAdsInterval(int tag, ADListener listener) {

	}

	public void budan() {

	}

	/**
	 * Reports finish with the same kouwei value immediately and shows nothing, so callers waiting
	 * on the listener continue without an ad.
	 */
	public void advertise(int kouwei, ADListener listener) {
		if (listener != null)
			listener.finish(kouwei);
	}

	public void showRank() {

	}

	public void updateRank(int raknum, int score) {

	}

	public void showToast(String mode) {

	}

	public void az_XGame() {

	}

	public boolean isPriceEnable(String productId) {
		return true;
	}

	public void inputRewardKey(RewardListener listener) {

	}

	public void uploadChengjiu(int chengjiunum, int valu) {

	}

	public boolean isRewardEnable() {
		return false;
	}

	public void TV_show(int sChannelId) {

	}

	public void TV_show(int sChannelId, PaymentListener paymentListener) {

	}

	public void az_endGame(int gameScore) {

	}

	public void az_updatascore(int score) {

	}

	public void az_beginGame() {

	}

	public boolean az_begin() {
		return false;
	}

	public boolean isShareEnable() {
		return false;
	}

	public boolean isDanji() {
		return false;
	}

	public String getCmd() {
		return null;
	}

	public boolean loadGame(GameSave data) {
		return false;
	}

	public boolean saveGame(GameSave data) {
		return false;
	}

	public boolean isNetworkAvailable() {
		return false;
	}

	public void checkPayStatus(PayStatusListener listener) {

	}

	public int getLoginType() {
		return 0;
	}

	public boolean isPreExtrnal() {
		return false;
	}

	public boolean isChannelExit() {
		return false;
	}

	public void channelExit(DialogListener listener) {
		// With no channel dialog, this confirms at once, so the caller's confirm path runs
		// straight away; a null listener makes it a no-op.
		if (listener != null) {
			listener.confirm();
		}
	}

	public boolean isChannelPause() {
		return false;
	}

	public void channelPause(DialogListener listener) {
		if (listener != null) {
			listener.confirm();
		}
	}

	public boolean useExitButton() {
		return true;
	}

	public int getChannelCode() {
		return -1;
	}

	public void collectUserData(String type, String[] data) {

	}

	public boolean useWavRepaceOgg() {
		return false;
	}

	public String getJarExtend() {
		return "";
	}

	/**
	 * The loader is cached after the first successful call, so later calls ignore name and return
	 * the same loader.
	 */
	public ClassLoader getClassLoader(String name) {
		if (loader != null) {
			return loader;
		}
		try {
			// For example, name "plugins/a" with the default empty extension gives the URL
			// "file:plugins/a"; a subclass can append an extension through getJarExtend.
			URL url = new URL("file:" + name + getJarExtend());
			loader = new URLClassLoader(new URL[] { url }, Thread
					.currentThread().getContextClassLoader());
		} catch (IOException e) {
			// On a URL error the loader stays null, so this call returns null and the next call
			// tries again.
			e.printStackTrace();
		}
		return loader;
	}

	public int[][] getPrizeList(String prizeString) {
		// Returns an empty array rather than null, so callers can loop over it without a null
		// check.
		return new int[0][0];
	}

	public void socoLogin(SocoLoginListener listener) {

	}

	public void socoLogout(SocoLogoutListener listener) {

	}

	public long getServerTime() {
		// Falls back to the local clock, in milliseconds since the epoch.
		return System.currentTimeMillis();
	}

	public void activeTalkingDataAppcpa() {

	}

	public String displayAvailMemory() {
		// Runtime.freeMemory gives free bytes in the heap currently allocated to the JVM, returned
		// as a decimal string.
		return String.valueOf(Runtime.getRuntime().freeMemory());
	}

	public handler getHandler() {
		return null;
	}

	public  CCEditeText getEditText() {
		// Each call returns a fresh instance; nothing is shared between callers.
		return new CCEditeText();
	}
	public String getClientVersion(){
		return "1.0.0";
	}
}
