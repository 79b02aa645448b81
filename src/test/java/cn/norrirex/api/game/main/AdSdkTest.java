package cn.norrirex.api.game.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import cn.norrirex.api.game.Cfg;
import cn.norrirex.api.game.ad.AppInfo;
import cn.norrirex.api.game.ad.CounterStore;
import cn.norrirex.api.game.data.DBUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
	Activity activity;
	final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() {
		SS.instance = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void startEngine() {
		Robolectric.buildService(SS.class).create();
	}

	private Listener listener() {
		return new Listener() {
			public void onAdInitSucessed(String msg) { heard.add("init " + msg); }
			public void onAdInitFailed(String msg) { heard.add("initFailed " + msg); }
			public void onAdPresent(String msg) { heard.add("present " + msg); }
			public void onAdFailed(String msg) { heard.add("failed " + msg); }
			public void onAdClick(String msg) { heard.add("click " + msg); }
			public void onAdClosed(String msg) { heard.add("closed " + msg); }
		};
	}

	private int stored(String key) {
		return CounterStore.getInt(activity, key, 0);
	}

	@Test
	public void interstitialShowsAreCountedPerSlotAndRotate() {
		startEngine();
		CounterStore.putInt(activity, CounterStore.CP_MAX, 2);
		CounterStore.putInt(activity, CounterStore.CP_PREFIX + 0 + 1, 2);
		CounterStore.putInt(activity, CounterStore.CP_PREFIX + 2 + 1, 1);
		Tool.intervalListener = listener();
		int[][] indexAndShows = { { 0, 1 }, { 1, 0 }, { 0, 0 } };
		for (int[] expected : indexAndShows) {
			Tool.adIntervalShow(activity, 0);
			idle();
			assertEquals(expected[0], stored(CounterStore.CP_INDEX));
			assertEquals(expected[1], stored(CounterStore.CP_SHOW));
		}
		assertEquals(6, heard.size());
	}

	@Test
	public void videoShowsAreCountedPerSlotAndRotate() {
		startEngine();
		CounterStore.putInt(activity, CounterStore.VIDEO_MAX, 2);
		CounterStore.putInt(activity, CounterStore.VIDEO_PREFIX + 0 + 1, 2);
		CounterStore.putInt(activity, CounterStore.VIDEO_PREFIX + 2 + 1, 1);
		int[][] indexAndShows = { { 0, 1 }, { 1, 0 }, { 0, 0 } };
		for (int[] expected : indexAndShows) {
			Tool.adRewardVideoShow(activity);
			idle();
			assertEquals(expected[0], stored(CounterStore.VIDEO_INDEX));
			assertEquals(expected[1], stored(CounterStore.VIDEO_SHOW));
		}
	}

	@Test
	public void pluginUpdateIsRecordedRestartsTheEngineAndArmsTheHourlyCheck() {
		Application app = RuntimeEnvironment.getApplication();
		HDTool.init(app);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		String version = Cfg.getInstance(app).getVersion();
		assertFalse(version.isEmpty());
		assertEquals(app.getPackageName(), AppInfo.getInstance(app).getAppId());
		Cursor c = DBUtils.getInstance(app).getReadableDatabase().query("record",
				new String[] { "package", "result" }, null, null, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals(version, c.getString(0));
		assertEquals("success", c.getString(1));
		assertEquals(1, c.getCount());
		c.close();
		assertTrue(ShadowLog.getLogsForTag("Lotuseed").get(0).msg.contains("plugupdate " + app.getPackageName() + " success"));
		assertEquals(SS.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		Intent restart = shadowOf(app).getNextStartedService();
		assertEquals(SS.class.getName(), restart.getComponent().getClassName());
		assertEquals("1", restart.getStringExtra("restart"));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(HDTool.SS_CHECK_PERIOD, alarm.getIntervalMs());
		Intent check = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(Us.class.getName(), check.getComponent().getClassName());
	}

	@Test
	public void adsWaitForTheEngine() {
		Tool.intervalListener = listener();
		Tool.adIntervalShow(activity, 0);
		assertEquals("failed not ready", heard.get(0));
		Tool.adBannerAdd(activity, 0, listener());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, heard.size());
		startEngine();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("present banner", heard.get(1));
	}

	@Test
	public void aVideoThatFailsToLoadDoesNotStart() {
		Tool.rewardActivity = activity;
		Tool.rewardListener = new VideoListener() {
			public void initSuccess(String msg) { heard.add("initSuccess"); }
			public void initFailure(String msg) { heard.add("initFailure"); }
			public void onAdStart() { heard.add("start"); }
			public void onAdEnd(String msg) { heard.add("end"); }
		};
		Tool.rewardHandler.obtainMessage(2, "video").sendToTarget();
		idle();
		assertEquals("[initFailure]", heard.toString());
	}

	@Test
	public void aBannerWithNoAdReloadsFromTheNextSlotOnlyWithANetwork() {
		startEngine();
		Tool.bannerActivity = activity;
		Tool.bannerListener = listener();
		Tool.bannerHandler.obtainMessage(4, "banner").sendToTarget();
		idle();
		assertEquals(1, stored(CounterStore.BN_INDEX));
		assertEquals("[present banner]", heard.toString());

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Tool.bannerHandler.obtainMessage(4, "banner").sendToTarget();
		idle();
		assertEquals(1, stored(CounterStore.BN_INDEX));
		assertEquals(1, heard.size());
	}

	@Test
	public void anInterstitialWithNoAdRetriesOnlyWhileItsBudgetLasts() {
		startEngine();
		CounterStore.putInt(activity, CounterStore.INTERVAL_COUNT_KEY, 1);
		Tool.intervalActivity = activity;
		Tool.intervalListener = listener();
		Tool.intervalHandler.obtainMessage(4, "chaping").sendToTarget();
		idle();
		assertEquals(1, stored(CounterStore.CP_INDEX));
		assertEquals(0, stored(CounterStore.INTERVAL_COUNT_KEY));
		Tool.intervalHandler.obtainMessage(4, "chaping").sendToTarget();
		idle();
		assertEquals(1, stored(CounterStore.CP_INDEX));
		assertEquals("[present chaping, closed chaping]", heard.toString());
	}
}
