package com.fentera.ui.farm;

import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.ui.farm.Farm.open;
import static com.fentera.ui.farm.Farm.veg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentera.game.enemy.PlayerJineng;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_Farm;
import com.fentera.ui.UI_Farm_chakan;
import com.fentera.ui.UI_farmSeedReward;
import com.fentera.ui.UI_farmStoneReward;
import com.fentera.ui.UI_sellinfo;

import org.junit.Test;

/** The rules the farm jobs rest on. */
public class FarmRulesTest {
	private static final long HOUR = 3600 * 1000;

	@Test
	public void aLandRipensAfterItsPackGrowTimeAndEarnsFromThen() throws Exception {
		long planted = System.currentTimeMillis() - 3 * HOUR;
		UI_Farm f = open(() -> {
			PlayerJineng.addPlayer(1, 2, false);
			GameData.player_time[1] = planted;
			PlayerJineng.addPlayer(2, 3, false);
		});
		assertEquals(0, GameData.player_beibao[1][0]);
		assertEquals(planted + HOUR, GameData.player_time_ripe[1]);
		assertEquals(7200, GameData.player_beibao[2][0]);
		onGl(() -> {
			GameData.player_time[2] = planted;
			f.initLandList();
		});
		assertEquals(0, GameData.player_beibao[2][0]);
		assertEquals(planted + 2 * HOUR, GameData.player_time_ripe[2]);
		onGl(() -> {
			for (int pack = 0; pack < 6; pack++) {
				PlayerJineng.addPlayer(3, pack, false);
				assertEquals(PlayerJineng.zhongzi_time[pack], GameData.player_beibao[3][0]);
			}
		});
	}

	@Test
	public void coinsFollowTheStarsPerTickUpToTheCycleCap() throws Exception {
		long now = System.currentTimeMillis();
		UI_Farm f = open(() -> {});
		onGl(() -> coins(f, now));
	}

	private void coins(UI_Farm f, long now) {
		int[][] rows = { veg(1001, 1), veg(1001, 1, 1), veg(1001, 1, 1, 2), veg(1001, 1, 1, 2, 3) };
		int[] perTick = { 10, 20, 30, 60 }, cap = { 720, 1440, 2160, 4320 };
		for (int s = 0; s < 4; s++) {
			GameData.player_beibao[1] = rows[s];
			GameData.player_coinNum[1] = 0;
			GameData.player_time_ripe[1] = now - 899 * 1000;
			assertEquals(2 * perTick[s], f.getMoney(1, now));
			GameData.player_time_ripe[1] = now - 100000 * 1000;
			GameData.player_coinNum[1] = cap[s] - 50;
			assertEquals(50, f.getMoney(1, now));
		}
	}

	@Test
	public void aVegetableSellsByLevelSkillsAndQuality() throws Exception {
		onGl(this::sellPrices);
	}

	private void sellPrices() {
		GameData.player_beibao[5] = veg(1002, 3, 4, 5);
		assertEquals((int) ((9 * 35 + 165) * 0.1 * 2 + 1160), new UI_sellinfo(5).getVegPrice(5));
		GameData.player_beibao[5] = veg(1002, 1);
		assertEquals(20 + 130, new UI_sellinfo(5).getVegPrice(5));
		GameData.player_beibao[5] = veg(1000, 50, 1, 2, 3);
		assertEquals((int) ((2500 * 35 + 165) * 0.1 * 3 + 2940), new UI_sellinfo(5).getVegPrice(5));
	}

	@Test
	public void aRefreshCostsByRefreshesSkillsAndLocksAfterTheFreeOnes() throws Exception {
		onGl(() -> {
			GameData.shuaxinjineng = "1";
			GameData.shuaxinjineng_max = "1";
			int[][] cases = { // skills, refreshes done, locks, price
					{ 1, 0, 0, 10 }, { 1, 4, 0, 170 }, { 1, 5, 0, 260 }, { 1, 6, 0, 300 },
					{ 2, 3, 1, 200 + 100 }, { 2, 5, 0, 500 }, { 3, 4, 2, 530 + 300 }, { 3, 9, 0, 1000 } };
			for (int[] c : cases) {
				int[] skills = new int[c[0]];
				for (int k = 0; k < skills.length; k++)
					skills[k] = k;
				GameData.player_beibao[5] = veg(1001, 5, skills);
				GameData.landRefreshSkillNum[5] = c[1];
				UI_Farm_chakan card = new UI_Farm_chakan(null, 5);
				card.getSkills(5);
				for (int k = 0; k < c[2]; k++)
					card.lockskill[k] = true;
				assertEquals(c[3], card.getPriceOfRefresh());
			}
			GameData.shuaxinjineng = "0";
			UI_Farm_chakan card = new UI_Farm_chakan(null, 5);
			card.getSkills(5);
			card.lockskill[0] = true;
			assertEquals(100, card.getPriceOfRefresh());
		});
	}

	@Test
	public void drawsGiveSeedsAndStonesByTheirOdds() throws Exception {
		UI_Farm f = open(() -> {
			GameData.addgem(100000);
			GameData.addmoney(1000000);
		});
		onGl(() -> {
			for (int i = 0; i < 30; i++) {
				int[] before = new int[22];
				for (int k = 0; k < 22; k++)
					before[k] = GameData.getItemNum(k);
				new UI_farmSeedReward(3, f).initialize();
				new UI_farmSeedReward(0, f).initialize();
				new UI_farmStoneReward(3, f).initialize();
				int[] got = new int[22];
				for (int k = 0; k < 22; k++)
					got[k] = GameData.getItemNum(k) - before[k];
				assertEquals(11, got[4] + got[5] + got[6] + got[7]);
				assertTrue(got[7] >= 1 && got[7] <= 10);
				int stones = 0, kinds = 0;
				for (int k = 10; k < 22; k++) {
					stones += got[k];
					kinds += got[k] > 0 ? 1 : 0;
				}
				assertTrue(kinds == 1 && stones >= 1 && stones <= 3);
			}
			int coinDrawSevens = GameData.getItemNum(7);
			for (int i = 0; i < 30; i++)
				new UI_farmSeedReward(1, f).initialize();
			assertEquals(coinDrawSevens, GameData.getItemNum(7));
		});
	}
}
