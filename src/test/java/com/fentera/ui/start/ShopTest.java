package com.fentera.ui.start;

import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentera.ui.GameData;
import com.fentera.ui.UI_budan;
import com.fentera.ui.UI_buytili;
import com.fentera.ui.UI_chongzhi;
import com.fentera.ui.UI_dazheMenu;
import com.fentera.ui.UI_noEnoughDiamond;
import com.fentera.ui.UI_tequaninfo;
import com.fentera.ui.UI_vipMRGift;
import com.fentera.ui.UI_xuanguan_da;
import com.fentera.ui.WorldMap;

import org.junit.Test;

public class ShopTest {
	/** The map of world 1, reached from the world select, with gems and stamina as given. */
	static void map(final int gems, final Runnable set) throws Exception {
		Reach.worldSelect(() -> {
			GameData.addgem(gems - GameData.getgem());
			GameData.settili(10);
			GameData.tili_time = System.currentTimeMillis();
			set.run();
		});
		clickWidget("button_start");
		Reach.top(WorldMap.class);
	}

	@Test
	public void topUpIsUnpaidAndTheVipPageGivesItsDailyGiftOnce() throws Exception {
		map(100, () -> {
			GameData.vipScore = 195;
			GameData.isGet_Vip = false;
		});
		final int coins = GameData.getmoney(), items = GameData.getItemNum(46);
		clickWidget("wm_tili");
		Reach.top(UI_buytili.class);
		clickWidget("heartrecover_confirm");
		Reach.top(UI_noEnoughDiamond.class);
		clickWidget("button_topup");
		Reach.top(UI_chongzhi.class);
		clickWidget("buy0");
		clickWidget("tab0");
		clickWidget("buy0");
		frames(5);
		assertEquals(100, GameData.getgem());
		assertEquals(coins, GameData.getmoney());
		assertEquals(195, GameData.vipScore);
		clickWidget("button_vip");
		UI_tequaninfo vip = Reach.top(UI_tequaninfo.class);
		assertEquals("2", Reach.number(vip, "vipnum"));
		assertEquals("1", Reach.number(vip, "num01"));
		clickWidget("prize01");
		Reach.top(UI_vipMRGift.class);
		clickWidget("button_get03");
		assertSame(vip, Reach.top(UI_tequaninfo.class));
		assertFalse(Reach.widget(vip, "prize01").isVisible());
		onGl(() -> GameData.getInstance().load());
		assertEquals(items + 30, GameData.getItemNum(46));
		assertTrue(GameData.isGet_Vip);
		clickWidget("recharge");
		assertTrue(Reach.widget(Reach.top(UI_chongzhi.class), "tab1on").isVisible());
	}

	@Test
	public void aRestoredOrderIsToldOnce() throws Exception {
		Reach.tapTitle(() -> GameData.budan[2] = 9);
		Reach.top(UI_budan.class);
		assertEquals(-1, GameData.budan[2]);
		clickWidget("button_close");
		Reach.top(UI_xuanguan_da.class);
	}

	@Test
	public void theDiscountPackCountsDownItsHourAndStaminaCosts300Gems() throws Exception {
		map(400, () -> {
			GameData.giftRecord[0] = 0;
			GameData.timeCutoffGiftRemainTime1 = System.currentTimeMillis() - 605000;
		});
		clickWidget("wm_sale");
		UI_dazheMenu d = Reach.top(UI_dazheMenu.class);
		assertEquals("49", Reach.number(d, "dzhour01"));
		int s = Integer.parseInt(Reach.number(d, "dzmin01"));
		assertTrue(s + "", s > 45 && s <= 55);
		clickWidget("dazhe_buy01");
		frames(5);
		assertSame(d, top());
		assertEquals(400, GameData.getgem());
		clickWidget("dazhe_close01");
		Reach.top(WorldMap.class);
		clickWidget("wm_tili");
		Reach.top(UI_buytili.class);
		clickWidget("heartrecover_confirm");
		Reach.top(WorldMap.class);
		assertEquals(100, GameData.getgem());
		assertEquals(10 + GameData.tili_max, GameData.gettili());
	}
}
