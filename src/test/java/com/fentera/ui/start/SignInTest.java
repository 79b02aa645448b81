package com.fentera.ui.start;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static com.fentera.ui.start.Reach.DAY;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input;
import com.fentera.GameEngine.GameManager;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_MRjiangli7;
import com.fentera.ui.UI_Title;
import com.fentera.ui.UI_noEnoughDiamond;
import com.fentera.ui.UI_showReward7;
import com.fentera.ui.UI_xuanguan_da;

import org.junit.Test;

public class SignInTest {
	static final long NOW = System.currentTimeMillis();

	/** Day 1 of a cycle that began days ago was claimed on its first day. */
	static void cycle(int daysAgo, int claimed, long lastClaim) {
		GameData.startingMovie = GameData.login_First = GameData.login_First2 = false;
		GameData.firstCalendar = NOW - daysAgo * DAY;
		GameData.daymun7 = claimed;
		for (int i = 0; i < 7; i++)
			GameData.isStartGame7[i] = i < claimed;
		GameData.startGameDate7 = lastClaim;
		GameData.buqianCount = 0;
	}

	@Test
	public void claimTodayThenBackFillTheMissedDayForGems() throws Exception {
		Reach.title(() -> {
			cycle(2, 1, NOW - 2 * DAY);
			GameData.addgem(100 - GameData.getgem());
		});
		final int items = GameData.getItemNum(2);
		click(240, 400);
		Reach.top(UI_MRjiangli7.class);
		clickWidget("button_get");
		Reach.top(UI_showReward7.class);
		assertEquals(2, GameData.daymun7);
		assertEquals(items + 1, GameData.getItemNum(2));
		click(240, 400);
		Reach.top(UI_MRjiangli7.class);
		clickWidget("button_buqian");
		Reach.top(UI_showReward7.class);
		click(240, 400);
		Reach.top(UI_xuanguan_da.class);
		clickWidget("button_menu");
		Reach.top(UI_Title.class);
		assertEquals(1, GameManager.modules.size());
		onGl(() -> GameData.getInstance().load());
		assertEquals(3, GameData.daymun7);
		assertEquals(100 - 50 + 20, GameData.getgem());
		assertEquals(1, GameData.buqianCount);
	}

	@Test
	public void aMissedOrFinishedCycleStartsOver() throws Exception {
		// {days since the cycle began, days claimed, days since the last claim}
		for (int[] c : new int[][] { { 9, 2, 4 }, { 7, 7, 1 } }) {
			Reach.title(() -> cycle(c[0], c[1], NOW - c[2] * DAY));
			final int coins = GameData.getmoney();
			click(240, 400);
			Reach.top(UI_MRjiangli7.class);
			assertEquals(0, GameData.daymun7);
			clickWidget("button_get");
			Reach.top(UI_showReward7.class);
			assertEquals(coins + GameData.dayReward7[0][0][1], GameData.getmoney());
			assertArrayEquals(new boolean[] { true, false, false, false, false, false, false }, GameData.isStartGame7);
		}
	}

	@Test
	public void backFillCosts50Then100Then300Gems() throws Exception {
		Reach.worldSelect(() -> {
			cycle(6, 1, NOW);
			GameData.addgem(150 - GameData.getgem());
		});
		clickWidget("button_dp");
		UI_MRjiangli7 m = Reach.top(UI_MRjiangli7.class);
		for (int i = 0; i < 2; i++) {
			assertEquals(i == 0 ? "50" : "100", Reach.number(m, "diamondnum"));
			clickWidget("button_buqian");
			Reach.top(UI_showReward7.class);
			click(240, 400);
			Reach.top(UI_MRjiangli7.class);
		}
		assertEquals(150 - 50 - 100 + 20, GameData.getgem());
		assertEquals("300", Reach.number(m, "diamondnum"));
		clickWidget("button_buqian");
		Reach.top(UI_noEnoughDiamond.class);
		assertEquals(3, GameData.daymun7);
		assertEquals(20, GameData.getgem());
	}

	@Test
	public void aNewDayResetsTheDailyCountersAlsoWhenTheTitleIsLeftWithBack() throws Exception {
		Reach.title(() -> {
			cycle(3, 3, NOW - DAY);
			GameData.shuaxinjineng = GameData.shuaxinxingyunshu = "2";
			GameData.player_tianti_time = 0;
			GameData.isGet_Vip = true;
			GameData.pinglun = 1;
			GameData.GameGuanka_hard_num[1][5] = 0;
		});
		onGl(() -> start().keyUp(Input.Keys.ESCAPE));
		Reach.top(UI_MRjiangli7.class);
		assertEquals("0", GameData.shuaxinjineng);
		assertEquals("0", GameData.shuaxinxingyunshu);
		assertEquals(3, GameData.player_tianti_time);
		assertEquals(false, GameData.isGet_Vip);
		assertEquals(0, GameData.pinglun);
		assertEquals(3, GameData.GameGuanka_hard_num[1][5]);
	}

	@Test
	public void aLaterStartOnTheSameDayGoesStraightToTheWorldSelect() throws Exception {
		Reach.worldSelect(() -> GameData.shuaxinjineng = "2");
		assertEquals("2", GameData.shuaxinjineng);
	}
}
