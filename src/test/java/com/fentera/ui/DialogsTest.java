package com.fentera.ui;

import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static com.fentera.GdxTestSupport.top;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.GdxTestSupport.waitTop;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.desktop.DesktopPlatform;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.iap.IapConfig;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogsTest {
	/** Starts the game with every tutorial done, so that each button takes clicks. */
	private static void startPlayed() throws Exception {
		start();
		onGl(() -> {
			Arrays.fill(GameData.isjiaoxue, false);
			Jiaoxue.instance().jiaoxueID = -1;
			CCButton.clearTouchAble();
		});
	}

	/** Waits until the top module is a c and has loaded its assets, so that it takes clicks. */
	private static <T extends Module> T ready(Class<T> c) throws Exception {
		T m = waitTop(c);
		waitFor(ResourceManager::update, 600);
		frames(2);
		return m;
	}

	@Test
	public void aWallLevelCompletingATierPaysItsRewardOnce() throws Exception {
		startPlayed();
		onGl(() -> {
			GameData.chengqiangLevel = "9";
			GameData.Gamechengjiu[1] = 9;
			GameData.chengjiucomplete[1] = new boolean[3];
			GameData.addmoney(10000);
			GameManager.ResetToRunModule(new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP));
		});
		assertFalse(UI_accomplete.isCompleted(1));
		UI_Shop_daoju shop = ready(UI_Shop_daoju.class);
		int coins = GameData.getmoney();
		clickWidget("button_lup01");
		ready(UI_accomplete.class);
		assertEquals(0, UI_accomplete.getIndex(1));
		assertTrue(GameData.chengjiucomplete[1][0]);
		assertEquals(coins - shop.getCqLevelupMoney(9) + 2000, GameData.getmoney());
		clickWidget("button_close");
		ready(UI_Shop_daoju.class);
		coins = GameData.getmoney();
		clickWidget("button_lup01");
		frames(5);
		assertEquals("11", GameData.chengqiangLevel);
		assertEquals(coins - shop.getCqLevelupMoney(10), GameData.getmoney());
		assertTrue(top() instanceof UI_Shop_daoju);
		onGl(() -> GameData.Gamechengjiu[1] = 40);
		assertEquals(2, UI_accomplete.getIndex(1));
		assertEquals(300, UI_accomplete.getReward(11));
	}

	@Test
	public void aMaxLevelPurchasePaysTheTiersThatHadNotPaid() throws Exception {
		startPlayed();
		onGl(() -> {
			GameData.chengqiangLevel = "15";
			GameData.Gamechengjiu[1] = 15;
			GameData.chengjiucomplete[1] = new boolean[] { true, false, false };
			// a billing service that answers paid, as only a test may make it
			Platform.platform = new DesktopPlatform() {
				@Override
				public void pay(int index, String orderId, PayInfo info, PaymentListener l) {
					Gdx.app.postRunnable(() -> l.payNotify(true, "paid"));
				}
			};
			GameManager.ResetToRunModule(new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP));
		});
		try {
			ready(UI_Shop_daoju.class);
			int coins = GameData.getmoney(), gems = GameData.getgem();
			clickWidget("button_lup01_0");
			ready(UI_accomplete.class);
			assertEquals("40", GameData.chengqiangLevel);
			assertEquals(coins, GameData.getmoney());
			assertEquals(gems + UI_accomplete.getReward(4) + UI_accomplete.getReward(5), GameData.getgem());
		} finally {
			onGl(() -> Platform.platform = new DesktopPlatform());
		}
	}

	@Test
	public void purchasesAnsweredUnpaidGrantNothing() throws Exception {
		startPlayed();
		onGl(() -> GameManager.ResetToRunModule(new UI_chongzhi(0)));
		ready(UI_chongzhi.class);
		int coins = GameData.getmoney(), gems = GameData.getgem(), vip = GameData.vipScore;
		boolean[] firstPays = GameData.firstPays.clone();
		clickWidget("buy0");
		clickWidget("tab1");
		clickWidget("buy0");
		clickWidget("buy6");
		frames(5);
		clickWidget("button_vip");
		ready(UI_tequaninfo.class);
		clickWidget("recharge");
		UI_chongzhi shop = ready(UI_chongzhi.class);
		assertTrue(shop.ui.getComponent("tab1on").isVisible());
		int[] items = { GameData.getItemNum(0), GameData.getItemNum(2), GameData.getItemNum(9) };
		onGl(() -> GameManager.forbidModule(new UI_haohualibao(false)));
		ready(UI_haohualibao.class);
		clickWidget("button_buy");
		frames(5);
		assertTrue(top() instanceof UI_haohualibao);
		assertEquals(coins, GameData.getmoney());
		assertEquals(gems, GameData.getgem());
		assertEquals(vip, GameData.vipScore);
		assertArrayEquals(firstPays, GameData.firstPays);
		assertArrayEquals(items, new int[] { GameData.getItemNum(0), GameData.getItemNum(2), GameData.getItemNum(9) });
	}

	@Test
	public void eachTopUpRowChargesTheCatalogueItemThatItGrantsAndShows() throws Exception {
		startPlayed();
		final List<Integer> charged = new ArrayList<Integer>();
		onGl(() -> {
			IapConfig.init();
			Arrays.fill(GameData.firstPays, false);
			// a billing service that answers paid, as only a test may make it
			Platform.platform = new DesktopPlatform() {
				@Override
				public void pay(int index, String orderId, PayInfo info, PaymentListener l) {
					charged.add(index);
					Gdx.app.postRunnable(() -> l.payNotify(true, "paid"));
				}
			};
			GameManager.ResetToRunModule(new UI_chongzhi(0));
		});
		try {
			UI_chongzhi shop = ready(UI_chongzhi.class);
			for (int tab = 0; tab < 2; tab++) {
				clickWidget("tab" + tab);
				for (int i = 0; i < (tab == 0 ? 4 : 5); i++) {
					String row = ((CCLabel) shop.ui.getComponent("row" + i)).getText();
					int before = tab == 0 ? GameData.getmoney() : GameData.getgem();
					clickWidget("buy" + i);
					frames(5);
					int got = (tab == 0 ? GameData.getmoney() : GameData.getgem()) - before;
					assertEquals(IapConfig.getIapInfo(charged.get(charged.size() - 1)).getName(), got + (tab == 0 ? "金币" : "宝石"));
					assertTrue(row, row.startsWith(got + " "));
				}
			}
			clickWidget("buy5");
			clickWidget("buy6");
			frames(5);
			assertEquals(Arrays.asList(14, 15), charged.subList(9, charged.size()));
		} finally {
			onGl(() -> Platform.platform = new DesktopPlatform());
		}
	}

	@Test
	public void theWorldSelectShowsEachPendingRestoredOrder() throws Exception {
		startPlayed();
		onGl(() -> {
			GameData.budan = new int[] { -1, -1, 9, -1, 7 };
			GameManager.ResetToRunModule(new UI_xuanguan_da());
		});
		assertEquals(4, UI_budan.runbudan(2));
		ready(UI_budan.class);
		assertArrayEquals(new int[] { -1, -1, -1, -1, 7 }, GameData.budan);
		clickWidget("button_close");
		ready(UI_budan.class);
		assertEquals(-1, UI_budan.runbudan(-1));
		clickWidget("button_close");
		ready(UI_xuanguan_da.class);
	}

	@Test
	public void thePetExploresBuysFoodAndSkipsTheCooldown() throws Exception {
		startPlayed();
		onGl(() -> {
			GameData.chongwu_level = 12;
			GameData.chongwu_tansuoCD_time = -1;
			GameData.chongwu_item = new int[] { 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 10 };
			GameData.addgem(100);
			GameData.addmoney(2000);
			GameManager.ResetToRunModule(new UI_pet1());
		});
		ready(UI_pet1.class);
		int food = GameData.chongwu_shiwu;
		clickWidget("button_search");
		ready(UI_pet2.class);
		assertEquals(food + 6, GameData.chongwu_shiwu);
		assertEquals(1, Arrays.stream(GameData.chongwu_item).sum());
		assertEquals(10, GameData.chongwu_item[11]);
		clickWidget("button_close");
		ready(UI_pet1.class);
		int gems = GameData.getgem(), coins = GameData.getmoney();
		clickWidget("button_shuaxin");
		ready(UI_pet4.class);
		clickWidget("button_ok");
		ready(UI_pet1.class);
		assertEquals(-1, GameData.chongwu_tansuoCD_time);
		assertEquals(gems - UI_pet4.PRICE, GameData.getgem());
		clickWidget("button_addfood");
		ready(UI_pet3.class);
		clickWidget("buy0");
		ready(UI_pet1.class);
		assertEquals(food + 6 + 10, GameData.chongwu_shiwu);
		assertEquals(coins - 1000, GameData.getmoney());
	}
}
