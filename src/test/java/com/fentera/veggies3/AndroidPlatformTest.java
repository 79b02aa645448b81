package com.fentera.veggies3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.norrirex.api.game.main.SS;

import com.fentera.game.iap.IapHandler;
import com.fentera.sdk.PrivilegeServer;
import com.fentera.sdk.RegistCode;
import com.fentera.sdk.billing.BillingService;
import com.fentera.sdk.servertime.TimeServer;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.technology.iap.IapConfig;
import com.fentera.ui.GameData;
import com.fentera.util.platform.Platform;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AndroidPlatformTest {
	BaseActivity activity;
	AndroidPlatform platform;
	final BlockingQueue<String> heard = new ArrayBlockingQueue<String>(8);
	/** UI_Title's listener: an order reported paid is granted. */
	final PayStatusListener title = (result, paycode, payInfo) -> {
		if (result)
			IapHandler.getInstance().doRepairOrder(payInfo);
	};

	@Before
	public void start() {
		activity = Robolectric.buildActivity(BaseActivity.class).get();
		Platform.platform = platform = new AndroidPlatform(activity);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** All the player's state, as the save file holds it. */
	private static byte[] gameData() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		GameData.getInstance().writefile(out);
		out.flush();
		return bytes.toByteArray();
	}

	private static PayInfo gold() {
		PayInfo info = new PayInfo().setType(IapHandler.BUY_TYPE_1);
		info.saveBuy1Params(0, 130000);
		return info;
	}

	@Test
	public void aPurchaseIsAnsweredUnpaidAndGrantsNothing() throws Exception {
		byte[] before = gameData();
		final PayInfo info = gold();
		platform.pay(IapConfig.PAYID_BUYGOLD_10, "order-1", info, (success, msg) -> {
			heard.add(success + " " + msg);
			if (success)
				IapHandler.getInstance().doRepairOrder(info);
		});
		assertEquals("order-1", BaseActivity.getActivity().getOrderID());
		idle();
		assertEquals("false not paid", heard.poll());
		assertArrayEquals(before, gameData());
		platform.checkPayStatus((result, paycode, payInfo) -> heard.add(paycode));
		assertNull(heard.poll());
	}

	@Test
	public void theTitleGrantsOnceAnOrderThatWasPaidButNeverAnswered() {
		platform.pay(IapConfig.PAYID_BUYGOLD_10, "order-2", gold(), (success, msg) -> heard.add(msg));
		// the game stops before the answer comes; the billing service has the order as paid
		BillingService.recordPaid("order-2");
		int money = GameData.getmoney();
		AndroidPlatform restarted = new AndroidPlatform(activity);
		restarted.checkPayStatus(title);
		assertEquals(money + 130000, GameData.getmoney());
		restarted.checkPayStatus(title);
		assertEquals(money + 130000, GameData.getmoney());
		assertNull(heard.poll());
	}

	@Test
	public void aRepairedOrderReachesTheAnalyticsWithItsOrderId() {
		platform.pay(IapConfig.PAYID_ALLGROWNUP, "order-4", new PayInfo().setType(IapHandler.BUY_TYPE_8), null);
		BillingService.recordPaid("order-4");
		BaseActivity restarted = Robolectric.buildActivity(BaseActivity.class).get();
		new AndroidPlatform(restarted).checkPayStatus(title);
		assertTrue(talkingData().contains("VirtualCurrency.onChargeSuccess order-4"));
	}

	private static List<String> talkingData() {
		List<String> logs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingData"))
			logs.add(item.msg);
		return logs;
	}

	@Test
	public void eachEventTheGameSendsReachesTalkingDataWithItsValues() {
		platform.pay(IapConfig.PAY_ID_5_DRAGON, "order-3", new PayInfo(), null);
		String[][] events = { { "plantVeggie", "veggie=萝卜", "onEvent 种植蔬菜 {蔬菜种类=萝卜}" },
				{ "skillRefresh", "cost=20", "Item.onPurchase 刷新蔬菜技能 1 20.0", "onEvent 刷新蔬菜技能 {宝石数=20}" },
				{ "skillLocked", "amount=2", "onEvent 锁定技能 {数量=2}", "Item.onUse 刷新蔬菜技能 1",
						"VirtualCurrency.onReward 10.0 amount=2" },
				{ "levelComplete", "level=1-7", "Mission.onCompleted 1-7" },
				{ "levelCompletehard", "level=1-7", "Mission.onCompleted 困难1-7" },
				{ "starWining", "star=100", "onEvent 打完40关 {星星总数=100}" },
				{ "remark", "time=2", "onEvent 每日登陆 {补签的次数=2}" },
				{ "MeiRiQianDao", "day=3", "onEvent 每日签到 {签到天数=day=3}" },
				{ "propUsed", "item=TuDiJieSuo", "Item.onUse TuDiJieSuo 1" },
				{ "1levelfailway", "FUHUO", "onEvent 关卡失败途径 {1段关卡=FUHUO}" },
				{ "2levelfailway", "FUHUO", "onEvent 关卡失败途径 {2段关卡=FUHUO}" },
				{ "3levelfailway", "FUHUO", "onEvent 关卡失败途径 {3段关卡=FUHUO}" },
				{ "4levelfailway", "FUHUO", "onEvent 关卡失败途径 {4段关卡=FUHUO}" },
				{ "GuankaFuHuo", "看视频复活", "onEvent 关卡复活购买 {复活列表=看视频复活}" },
				{ "ZhongZhiJiaSuBaoShi", "baoshi=5", "Item.onPurchase 宝石加速 1 5.0" },
				{ "TeQuanMa", "id={}", "onEvent 特权码 {特权码使用=次数}" },
				{ "GouMaiJiFei", "IAP=魂石1抽", "VirtualCurrency.onChargeSuccess order-3", "onEvent 计费成功 {计费点=魂石1抽}" },
				{ "purchaseMadeShop", "item=Shovel", "onEvent 购买道具 {道具类型=Shovel}" },
				{ "FangYuTaShengJi", "level=2-1", "onEvent 防御塔升级进阶 {防御塔等级=2-1}" },
				{ "GongNengChuFa", "HunShi1Chou", "onEvent 功能触发 {功能类型=HunShi1Chou}" },
				{ "timeSaver", "time=1", "onEvent 宝石加速 {剩余时间=0~5分钟}" },
				{ "veggieUpgrade", "rank=萝卜2", "onEvent 升级蔬菜 {蔬菜种类=萝卜2}" },
				{ "openTreasureBox", null, "onEvent 开启宝箱 {开启=次数}" },
				{ "treeRefresh", null, "onEvent 刷新树上财宝 {刷新财宝=次数}" } };
		for (String[] e : events) {
			int n = talkingData().size();
			platform.collectUserData(e[0], e[1] == null ? null : new String[] { e[1] });
			List<String> logs = talkingData();
			assertEquals(e[0], Arrays.asList(e).subList(2, e.length), logs.subList(n, logs.size()));
		}
	}

	@Test
	public void theCodeServerRefusesARewardCodeAndNothingIsGranted() throws Exception {
		HttpServer server = PrivilegeServer.start();
		System.setProperty("fentera.privilege.url", PrivilegeServer.url(server));
		try {
			byte[] before = gameData();
			platform.inputRewardKey((success, code) -> heard.add(success + " " + code));
			idle();
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("VIP-456");
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals("false 无效", heard.poll(10, TimeUnit.SECONDS));
			idle();
			assertEquals("无效", ShadowToast.getTextOfLatestToast());
			assertArrayEquals(before, gameData());
			assertFalse(RegistCode.isRegisted(activity));
		} finally {
			server.stop(0);
			System.clearProperty("fentera.privilege.url");
		}
	}

	@Test
	public void theInterstitialAndTheRewardVideoGoThroughTheAdSdkAndBack() {
		ADListener ads = new ADListener() {
			public void finish(int index) {
				heard.add("finish " + index);
			}

			public void cancel(int index) {
				heard.add("cancel " + index);
			}
		};
		SS.instance = null;
		platform.showAdsInterval(5, ads);
		platform.TV_show(2, (success, msg) -> heard.add("video " + success));
		assertEquals("cancel 5", heard.poll());
		assertEquals("video false", heard.poll());

		Robolectric.buildService(SS.class).create();
		idle();
		platform.showAdsInterval(7, ads);
		idle();
		assertEquals("finish 7", heard.poll());
		platform.TV_show(3, (success, msg) -> heard.add("video " + success + " " + msg));
		idle();
		assertEquals("video true video", heard.poll());
	}

	@Test
	public void theServerTimeComesFromTheTimeServer() throws Exception {
		long serverNow = 1000000000000L;
		HttpServer server = TimeServer.start(serverNow);
		System.setProperty("fentera.servertime.url", TimeServer.url(server));
		try {
			AndroidPlatform p = new AndroidPlatform(activity);
			for (int i = 0; i < 100 && Math.abs(p.getServerTime() - serverNow) > 60000; i++)
				Thread.sleep(50);
			assertEquals(serverNow, p.getServerTime(), 60000);
		} finally {
			server.stop(0);
			System.clearProperty("fentera.servertime.url");
		}
	}
}
