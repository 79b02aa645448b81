package com.fentera.ui.farm;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.top;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.GdxTestSupport.waitTop;
import static com.fentera.ui.farm.Farm.field;
import static com.fentera.ui.farm.Farm.land;
import static com.fentera.ui.farm.Farm.open;
import static com.fentera.ui.farm.Farm.reload;
import static com.fentera.ui.farm.Farm.tap;
import static com.fentera.ui.farm.Farm.veg;
import static com.fentera.ui.farm.Farm.w;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameManager;
import com.fentera.SocoMain;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_EquipMent_Player;
import com.fentera.ui.UI_Farm;
import com.fentera.ui.UI_Farm_TISHI;
import com.fentera.ui.UI_Farm_land;
import com.fentera.ui.UI_Farm_chakan;
import com.fentera.ui.UI_Farm_sowseeds;
import com.fentera.ui.UI_Grow01;
import com.fentera.ui.UI_Grow02;
import com.fentera.ui.UI_JiaoxueTakeReward;
import com.fentera.ui.UI_LuckyTree_Reword;
import com.fentera.ui.UI_free_tishi2;
import com.fentera.ui.UI_luckyTree;
import com.fentera.ui.UI_noEnoughCion;
import com.fentera.ui.UI_noEnoughDiamond;
import com.fentera.ui.UI_sellinfo;
import com.fentera.ui.UI_shop_AdvanceDialog;
import com.fentera.ui.UI_skillrefresh;
import com.fentera.ui.UI_vegdemo;

import org.junit.Test;

/** Each farm job from the farm's start, clicked as a player would, then read from GameData. */
public class FarmJobsTest {
	private static int items(int from, int to) {
		int n = 0;
		for (int i = from; i <= to; i++)
			n += GameData.getItemNum(i);
		return n;
	}

	@Test
	public void plantSpendsASeedAndTheLandCountsDown() throws Exception {
		UI_Farm f = open(() -> {
			GameData.addItem(4, 2 - GameData.getItemNum(4));
			GameData.addItem(5, -GameData.getItemNum(5));
			GameData.skillsLock[1][0] = true;
		});
		tap(land(f, 1));
		waitTop(UI_Farm_sowseeds.class);
		clickWidget("sow0");
		waitTop(UI_Farm.class);
		assertEquals(1, GameData.getItemNum(4));
		assertEquals(300, GameData.player_beibao[1][0]);
		assertFalse(GameData.skillsLock[1][0]);
		java.util.List<UI_Farm_land> lands = field(f, "landList");
		assertTrue(lands.get(1).getTime() > 290);
		reload(() -> GameData.player_beibao[1][0] = -1);
		assertEquals(300, GameData.player_beibao[1][0]);
		assertEquals(1, GameData.getItemNum(4));

		tap(land(f, 2));
		waitTop(UI_Farm_sowseeds.class);
		clickWidget("sow1");
		waitTop(UI_Farm.class);
		assertTrue(field(f, "isShopSeed"));
		assertEquals(-1, GameData.player_beibao[2][0]);
	}

	@Test
	public void speedUpRipensForGemsAndRipenAllStaysUnpaid() throws Exception {
		UI_Farm f = open(() -> {
			PlayerJineng.addPlayer(1, 2, false);
			PlayerJineng.addPlayer(2, 2, false);
			GameData.addgem(500 - GameData.getgem());
		});
		tap(land(f, 1).getComponent("water1"));
		waitTop(UI_Grow01.class);
		clickWidget("grow01_confirm");
		waitTop(UI_Farm.class);
		frames(2);
		assertEquals(0, GameData.player_beibao[1][0]);
		assertEquals(260, GameData.getgem());
		assertTrue(System.currentTimeMillis() - GameData.player_time_ripe[1] < 5000);

		clickWidget("Button_ripe02");
		waitTop(UI_Grow02.class);
		clickWidget("g2_buy");
		frames(5);
		waitTop(UI_Grow02.class);
		assertEquals(3600, GameData.player_beibao[2][0]);
		assertEquals(260, GameData.getgem());
		reload(() -> GameData.addgem(1));
		assertEquals(260, GameData.getgem());
		assertEquals(0, GameData.player_beibao[1][0]);
	}

	@Test
	public void ripeLandsPayCoinsByStarsOneByOneOrAll() throws Exception {
		long now = System.currentTimeMillis();
		UI_Farm f = open(() -> {
			GameData.player_time_ripe[0] = now - 1000 * 1000;
			GameData.player_beibao[1] = veg(1002, 5, 3);
			GameData.player_time_ripe[1] = now - 700 * 1000;
			GameData.player_beibao[2] = veg(1001, 5);
			GameData.player_time_ripe[2] = now - 10000 * 1000;
			GameData.player_coinNum[2] = 700;
			GameData.addmoney(1000 - GameData.getmoney());
		});
		tap(land(f, 0).getComponent("coin0"));
		assertEquals(1030, GameData.getmoney());
		assertEquals(30, GameData.player_coinNum[0]);
		clickWidget("allget_button");
		assertEquals(1030 + 40 + 20, GameData.getmoney());
		assertEquals(40, GameData.player_coinNum[1]);
		assertEquals(0, GameData.player_coinNum[2]);
		reload(() -> GameData.addmoney(5));
		assertEquals(1090, GameData.getmoney());
		assertEquals(40, GameData.player_coinNum[1]);
	}

	@Test
	public void theNextLandOpensForGemsAndProgressLandsAreAnnounced() throws Exception {
		UI_Farm f = open(() -> GameData.addgem(12 - GameData.getgem()));
		tap(land(f, 3).getComponent("lock3"));
		tap(land(f, 3).getComponent("unlock3"));
		assertEquals(-1, GameData.player_beibao[3][0]);
		assertEquals(7, GameData.getgem());
		tap(land(f, 4).getComponent("lock4"));
		tap(land(f, 4).getComponent("unlock4"));
		waitTop(UI_noEnoughDiamond.class);
		assertEquals(-2, GameData.player_beibao[4][0]);
		reload(() -> GameData.player_beibao[3][0] = -2);
		assertEquals(-1, GameData.player_beibao[3][0]);

		onGl(() -> GameManager.ChangeModule(null));
		onGl(() -> UI_Farm.newdi = true);
		waitTop(UI_Farm_TISHI.class);
		clickWidget("ts_close");
		waitTop(UI_Farm.class);
	}

	@Test
	public void theCardLevelsUpEvolvesAndSells() throws Exception {
		UI_Farm f = open(() -> {
			GameData.player_beibao[1] = veg(1002, 2, 3, 4);
			GameData.player_time_ripe[1] = System.currentTimeMillis();
			GameData.FreeTime1 = -1;
			GameData.FreeTime1_num = 60000;
			GameData.yijianmanjiquan = 1;
			GameData.addItem(12, 40 - GameData.getItemNum(12));
			GameData.addmoney(10000 - GameData.getmoney());
		});
		tap(land(f, 1));
		UI_Farm_chakan c = waitTop(UI_Farm_chakan.class);
		clickWidget("button_levelup");
		assertEquals(3, GameData.player_beibao[1][2]);
		assertEquals(10000, GameData.getmoney());
		assertEquals(120000, GameData.FreeTime1_num);
		clickWidget("button_levelup");
		assertEquals(4, GameData.player_beibao[1][2]);
		assertEquals(10000 - 400, GameData.getmoney());

		clickWidget("tevo01_button");
		assertEquals(3, GameData.getPlaypinzhi(1));
		assertEquals(0, GameData.getItemNum(12));
		assertEquals(9600 - 3430, GameData.getmoney());

		clickWidget("button_levelmax2");
		frames(2);
		assertEquals(50, GameData.player_beibao[1][2]);
		assertEquals(0, GameData.yijianmanjiquan);
		reload(() -> GameData.player_beibao[1][2] = 1);
		assertEquals(50, GameData.player_beibao[1][2]);
		onGl(() -> GameData.yijianmanjiquan = 1);
		clickWidget("button_close85");
		tap(land(waitTop(UI_Farm.class), 1));
		c = waitTop(UI_Farm_chakan.class);
		assertFalse(w(c, "button_levelmax2").isVisible());

		int price = new UI_sellinfo(1).getVegPrice(1);
		clickWidget("button_sell");
		waitTop(UI_sellinfo.class);
		clickWidget("button_confirm99");
		waitTop(UI_Farm.class);
		assertEquals(9600 - 3430 + price, GameData.getmoney());
		assertEquals(-1, GameData.player_beibao[1][0]);
		reload(() -> GameData.addmoney(1));
		assertEquals(9600 - 3430 + price, GameData.getmoney());

		tap(land(f, 0));
		assertFalse(w(waitTop(UI_Farm_chakan.class), "button_sell").isVisible());
	}

	@Test
	public void lockedSkillsSurviveARefreshThatCostsGems() throws Exception {
		UI_Farm f = open(() -> {
			GameData.player_beibao[1] = veg(1002, 5, 3, 4);
			GameData.player_time_ripe[1] = System.currentTimeMillis();
			GameData.shuaxinjineng = "0";
			GameData.shuaxinjineng_max = "1";
			GameData.addgem(1000 - GameData.getgem());
		});
		tap(land(f, 1));
		waitTop(UI_Farm_chakan.class);
		clickWidget("skillicon01");
		assertTrue(GameData.skillsLock[1][0]);
		clickWidget("button_refresh");
		waitTop(UI_skillrefresh.class);
		clickWidget("sr_confirm");
		waitTop(UI_Farm_chakan.class);
		assertEquals(3, GameData.player_beibao[1][5]);
		assertEquals("1", GameData.shuaxinjineng);
		assertEquals(900, GameData.getgem());
		assertEquals(0, GameData.landRefreshSkillNum[1]);

		clickWidget("button_refresh");
		waitTop(UI_skillrefresh.class);
		clickWidget("sr_confirm");
		waitTop(UI_Farm_chakan.class);
		assertEquals(900 - 120, GameData.getgem());
		assertEquals(1, GameData.landRefreshSkillNum[1]);
		assertEquals(3, GameData.player_beibao[1][5]);
		reload(() -> GameData.skillsLock[1][0] = false);
		assertTrue(GameData.skillsLock[1][0]);
		assertEquals(1, GameData.landRefreshSkillNum[1]);
	}

	@Test
	public void theCardShowsTheDemoAndLeadsToTheStoneShop() throws Exception {
		UI_Farm f = open(() -> {});
		tap(land(f, 0));
		waitTop(UI_Farm_chakan.class);
		clickWidget("button_training");
		waitTop(UI_vegdemo.class);
		clickWidget("button_close11");
		waitTop(UI_Farm_chakan.class);
		clickWidget("evom");
		waitTop(UI_shop_AdvanceDialog.class);
		clickWidget("adv_get");
		UI_Farm farm = waitTop(UI_Farm.class);
		assertTrue(UI_Farm.isShopStone);
		onGl(() -> SocoMain.getInstance().keyUp(Input.Keys.ESCAPE));
		waitFor(() -> !UI_Farm.isShopStone, 120);
		assertSame(farm, top());
	}

	@Test
	public void seedAndStoneDrawsAddTheirPrizes() throws Exception {
		UI_Farm f = open(() -> {
			GameData.addmoney(3000 - GameData.getmoney());
			GameData.addgem(400 - GameData.getgem());
		});
		int seeds = items(4, 7), stones = items(10, 21);
		clickWidget("Button_seedshop");
		frames(30);
		clickWidget("button_buy01");
		for (int i = 0; i < 300 && field(f, "reward") == null; i++)
			frames(1);
		assertEquals(200, GameData.getmoney());
		assertEquals(seeds + 1, items(4, 7));
		frames(60);
		click(240, 400);
		assertEquals(null, field(f, "reward"));
		clickWidget("button_buy01");
		waitTop(UI_noEnoughCion.class);
		onGl(() -> GameManager.ChangeModule(null));
		waitTop(UI_Farm.class);
		clickWidget("seed_close");
		frames(30);

		clickWidget("Button_seedshop2");
		frames(30);
		clickWidget("button3_buy03");
		assertEquals(100, GameData.getgem());
		for (int i = 0; i < 300 && field(f, "rewardStone") == null; i++)
			frames(1);
		int got = items(10, 21) - stones;
		assertTrue(got >= 1 && got <= 3);
		reload(() -> GameData.addItem(4, 1));
		assertEquals(seeds + 1, items(4, 7));
		assertEquals(stones + got, items(10, 21));
	}

	@Test
	public void theFreeSeedIsGrantedOnceThenCoolsDown() throws Exception {
		UI_Farm f = open(() -> {
			GameData.FreeTime2 = -1;
			GameData.isFreeTime2 = -1;
		});
		int seeds = items(4, 5);
		clickWidget("farmp02");
		waitTop(UI_free_tishi2.class);
		clickWidget("ft_get");
		waitTop(UI_Farm.class);
		assertEquals(seeds + 1, items(4, 5));
		assertEquals(0, GameData.isFreeTime2);
		assertTrue(System.currentTimeMillis() - GameData.FreeTime2 < 5000);
		clickWidget("farmp02");
		assertFalse(w(waitTop(UI_free_tishi2.class), "ft_get").isVisible());
		reload(() -> GameData.FreeTime2 = -1);
		assertTrue(GameData.FreeTime2 > 0);
		assertEquals(seeds + 1, items(4, 5));
	}

	@Test
	public void theLuckyTreeGivesItsFruitOpensBoxesAndRefreshesOnceFree() throws Exception {
		UI_Farm f = open(() -> {
			GameData._isFirstTree = false;
			GameData.dropTreeData = new int[][] { { 1, 5 }, { 2, 20 }, { 5, 120 }, { -1, 0 }, { -1, 0 }, { -1, 0 } };
			GameData.shuaxinxingyunshu = "0";
			GameData.addgem(100 - GameData.getgem());
		});
		int bags = GameData.getItemNum(4), visits = GameData.getrenwu(2);
		clickWidget("Button_tree");
		waitTop(UI_luckyTree.class);
		assertEquals(visits + 1, GameData.getrenwu(2));
		clickWidget("tree0");
		waitTop(UI_LuckyTree_Reword.class);
		clickWidget("tr_ok");
		assertEquals(105, GameData.getgem());
		waitTop(UI_luckyTree.class);
		clickWidget("tree1");
		// the bag shows the seed pack it gives, item 4
		AtlasRegion icon = w(waitTop(UI_LuckyTree_Reword.class), "tr_icon").getAtlasRegion();
		assertEquals("seed 1", icon.name + " " + icon.index);
		clickWidget("tr_ok");
		assertEquals(85, GameData.getgem());
		assertEquals(bags + 1, GameData.getItemNum(4));
		waitTop(UI_luckyTree.class);
		clickWidget("tree2");
		waitTop(UI_noEnoughDiamond.class);
		assertEquals(5, GameData.dropTreeData[2][0]);
		onGl(() -> GameManager.ChangeModule(null));

		waitTop(UI_luckyTree.class);
		clickWidget("tree_refresh");
		assertEquals("1", GameData.shuaxinxingyunshu);
		assertEquals(85, GameData.getgem());
		for (int[] slot : GameData.dropTreeData)
			assertTrue(slot[0] >= 0);
		clickWidget("tree_refresh");
		assertEquals(65, GameData.getgem());
		reload(() -> GameData.shuaxinxingyunshu = "0");
		assertEquals("2", GameData.shuaxinxingyunshu);
		assertEquals(bags + 1, GameData.getItemNum(4));
	}

	@Test
	public void theLineUpTakesAMainHeroAndTwoPartners() throws Exception {
		UI_Farm f = open(() -> {
			GameData.player_beibao[1] = veg(1002, 5);
			GameData.player_beibao[2] = veg(1001, 5);
		});
		clickWidget("arming_button_change");
		UI_EquipMent_Player e = waitTop(UI_EquipMent_Player.class);
		java.util.List<com.fentera.util.ui.CCButton> vegs = field(e, "vegs");
		clickWidget("slot1");
		tap(vegs.get(1));
		clickWidget("slot2");
		tap(vegs.get(2));
		assertArrayEquals(new int[] { 0, 1, 2 }, GameData.player);
		clickWidget("slot0");
		tap(vegs.get(1));
		assertArrayEquals(new int[] { 1, 0, 2 }, GameData.player);
		clickWidget("slot0");
		clickWidget("slot2");
		clickWidget("slot2");
		assertArrayEquals(new int[] { 1, 0, -1 }, GameData.player);
		reload(() -> GameData.player = new int[] { 0, -1, -1 });
		assertArrayEquals(new int[] { 1, 0, -1 }, GameData.player);
	}

	@Test
	public void sortingMovesEachVegetableWithItsCoinsLocksAndSlot() throws Exception {
		UI_Farm f = open(() -> {
			GameData.player_beibao[1] = veg(1002, 20);
			GameData.player_beibao[3] = veg(1001, 5, 2);
			GameData.player_time_ripe[1] = GameData.player_time_ripe[3] = System.currentTimeMillis();
			GameData.player_coinNum[3] = 300;
			GameData.landRefreshSkillNum[3] = 2;
			GameData.skillsLock[3][0] = true;
			GameData.player = new int[] { 1, 0, -1 };
		});
		clickWidget("zhengli_button");
		assertEquals(1002, GameData.player_beibao[0][1]);
		assertEquals(1000, GameData.player_beibao[1][1]);
		assertEquals(1001, GameData.player_beibao[2][1]);
		assertEquals(-1, GameData.player_beibao[3][0]);
		assertArrayEquals(new int[] { 0, 1, -1 }, GameData.player);
		assertEquals(300, GameData.player_coinNum[2]);
		assertEquals(2, GameData.landRefreshSkillNum[2]);
		assertTrue(GameData.skillsLock[2][0]);
		assertEquals(0, GameData.player_coinNum[3]);
		reload(() -> GameData.player_coinNum[2] = 0);
		assertEquals(300, GameData.player_coinNum[2]);
	}

	@Test
	public void theFarmTutorialGivesTheDemoVegetable() throws Exception {
		UI_Farm f = open(() -> GameData.isjiaoxue[4] = true);
		click(240, 100);
		waitTop(UI_JiaoxueTakeReward.class);
		clickWidget("jx_take");
		waitTop(UI_Farm.class);
		assertEquals(1002, GameData.player_beibao[1][1]);
		assertEquals(6 * 3600, GameData.player_beibao[1][0]);
		assertEquals(2, Jiaoxue.instance().jiaoxue_index);
		tap(land(f, 0));
		waitTop(UI_Farm_chakan.class);
		assertEquals(3, Jiaoxue.instance().jiaoxue_index);
		reload(() -> GameData.player_beibao[1][1] = -1);
		assertEquals(1002, GameData.player_beibao[1][1]);
	}
}
