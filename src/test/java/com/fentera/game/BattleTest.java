package com.fentera.game;

import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static com.fentera.GdxTestSupport.top;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.GdxTestSupport.waitTop;
import static com.fentera.game.Battle.begin;
import static com.fentera.game.Battle.find;
import static com.fentera.game.Battle.killAll;
import static com.fentera.game.Battle.play;
import static com.fentera.game.Battle.run;
import static com.fentera.game.Battle.shoot;
import static com.fentera.game.Battle.tap;
import static com.fentera.game.Battle.win;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.game.enemy.Player;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_Farm;
import com.fentera.ui.UI_GAMEBUY;
import com.fentera.ui.UI_Game_levelSuccess;
import com.fentera.ui.UI_Game_tujian;
import com.fentera.ui.UI_Resurrection;
import com.fentera.ui.UI_Shop_daoju;
import com.fentera.ui.UI_chongzhi;
import com.fentera.ui.UI_fever;
import com.fentera.ui.UI_haohualibao;
import com.fentera.ui.UI_lost;
import com.fentera.ui.UI_saodang;
import com.fentera.ui.UI_tianti;
import com.fentera.ui.UI_xuanguan_da;
import com.fentera.ui.WorldMap;
import com.fentera.util.libgdx.SpineData;

import org.junit.Test;

import java.lang.reflect.Field;

public class BattleTest {
	@Test
	public void aNormalStageIsPlayedToItsResultAndTheResultIsKept() throws Exception {
		int coins = onGl(() -> GameData.getmoney());
		GameBegin b = begin(0, 0);
		assertEquals(2, b.maxWave);
		play();
		assertTrue(GameBegin.GameEnd && GameBegin.i_wave > b.maxWave && GameBegin.Enemy_num == 0 && GameBegin.defen > 0);
		waitFor(() -> GameData.GameGuanka[0][0] > 0, 300);
		int stars = onGl(() -> (int) GameData.GameGuanka[0][0]);
		assertEquals(coins + GameBegin.jinbi, (int) onGl(() -> GameData.getmoney()));
		onGl(() -> {
			GameData.GameGuanka[0][0] = -1;
			GameData.getInstance().load();
		});
		assertEquals(stars, (int) onGl(() -> (int) GameData.GameGuanka[0][0]));
		assertEquals(0, (int) onGl(() -> (int) GameData.GameGuanka[0][1]));
	}

	@Test
	public void aFullPullChargesTheShotAndAMortarLandsOnTheAimCircle() throws Exception {
		begin(0, 5);
		shoot(90, 90);
		waitFor(() -> Battle.slot(1000) >= 0 && GameBegin.GameSprite[Battle.slot(1000)].isPlayerXuli, 60);
		assertEquals(1, GameBegin.i_playernum);
		begin(0, 5, () -> GameData.player_beibao[0][1] = 1005);
		shoot(70, 0);
		waitFor(() -> Battle.slot(1005) >= 0, 60);
		int m = find(1005);
		waitFor(() -> GameBegin.GameSprite[m].byMovetime <= 0, 200);
		assertEquals(Gamejidi.paoX, GameBegin.GameSprite[m].x, 3);
		assertEquals(Gamejidi.paoY, GameBegin.GameSprite[m].y, 3);
	}

	@Test
	public void aPartnerWhoseCooldownIsOverIsSwappedIn() throws Exception {
		begin(0, 5, () -> {
			GameData.player[1] = 1;
			GameData.player_beibao[1] = new int[] { 0, 1001, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
		});
		Player p = Gamejidi.huoban2[0];
		tap(p.x, p.y + 10);
		assertEquals(1001, Gamejidi.huoban3.kind);
		assertEquals(Gamejidi.huoban2_maxCD[0], Gamejidi.huoban2_CD[0], 0.1f);
		shoot(90, 0);
		waitFor(() -> Battle.slot(1001) >= 0, 60);
		waitFor(() -> Gamejidi.tanGongState == 1, 100);
		tap(p.x, p.y + 10);
		assertEquals(1000, Gamejidi.huoban3.kind);
	}

	@Test
	public void eachPropWorksFromTheHudAndAMissingOneIsBoughtInBattle() throws Exception {
		GameBegin b = begin(0, 5, () -> {
			for (int k = 0; k < 4; k++)
				GameData.addItem(k, 1 - GameData.getItemNum(k));
		});
		waitFor(() -> GameBegin.Enemy_num > 0, 600);
		onGl(() -> Gamejidi.jidiHP = 10);
		for (int k = 0; k < 4; k++)
			tap(b.buttons[k]);
		assertTrue(GameBegin.GameSprite[find(-1)].Te_zhuoshao > 0);
		assertEquals(Math.min(Gamejidi.jidiHP_max, 10 + Gamejidi.jidiHP_max / 2), Gamejidi.jidiHP);
		assertTrue(find(SpriteLibrary.Player_WZL) >= 0 && GameBegin.Item02_num == 1);
		assertTrue(GameBegin.Item03_time > 9);
		for (int k = 0; k < 4; k++)
			assertTrue(GameData.getItemNum(k) == 0 && GameBegin.daojuCD[k] > 0);
		onGl(() -> {
			GameBegin.daojuCD[0] = GameBegin.daojuCD[2] = 0;
			GameData.addmoney(6000 - GameData.getmoney());
		});
		tap(b.buttons[0]);
		waitTop(UI_GAMEBUY.class);
		clickWidget("button_buy01");
		waitTop(GameBegin.class);
		assertEquals(1, GameData.getItemNum(0));
		assertEquals(1000, GameData.getmoney());
		tap(b.buttons[2]);
		waitTop(UI_GAMEBUY.class);
		clickWidget("button_buy01");
		run(5);
		assertTrue(top() instanceof UI_GAMEBUY);
		assertEquals(0, GameData.getItemNum(2));
	}

	@Test
	public void thePetIsSummonedOnceItsCooldownIsOverAndFeverIsBoughtWithGems() throws Exception {
		GameBegin b = begin(0, 5, () -> {
			GameData.chongwu_zhandouCD_time = -1;
			GameData.addgem(150 - GameData.getgem());
		});
		tap(b.buttons[4]);
		tap(b.buttons[4]);
		assertTrue(find(SpriteLibrary.Player_chongwu) >= 0);
		assertEquals(1, GameBegin.Item02_num);
		assertTrue(GameData.chongwu_zhandouCD_time > 0);
		tap(b.buttons[5]);
		waitTop(UI_fever.class);
		clickWidget("button_yes");
		waitTop(GameBegin.class);
		run(2);
		assertTrue(GameBegin.isFever);
		assertEquals(50, GameData.getgem());
		run(2000);
		assertFalse(GameBegin.isFever);
	}

	@Test
	public void aBrokenWallOffersRevivesThenTheDeluxePackThenTheLostScreen() throws Exception {
		begin(0, 5, () -> GameData.addgem(1000 - GameData.getgem()));
		onGl(() -> Gamejidi.beiattack(99999));
		waitTop(UI_Resurrection.class);
		clickWidget("button_yes");
		waitTop(GameBegin.class);
		assertEquals(Gamejidi.jidiHP_max, Gamejidi.jidiHP);
		assertTrue(Gamejidi.wudi > 0 && GameBegin.Item02_num == 1);
		int props = GameData.getItemNum(0);
		onGl(() -> {
			Gamejidi.wudi = 0;
			Gamejidi.beiattack(99999);
		});
		waitTop(UI_Resurrection.class);
		clickWidget("button_yes");
		waitTop(GameBegin.class);
		assertEquals(800, GameData.getgem());
		assertEquals(props + 3, GameData.getItemNum(0));
		onGl(() -> {
			Gamejidi.wudi = 0;
			Gamejidi.beiattack(99999);
		});
		waitTop(UI_Resurrection.class);
		clickWidget("button_no");
		waitTop(UI_haohualibao.class);
		clickWidget("button_close");
		waitTop(UI_lost.class);
		assertTrue(GameBegin.GameEnd);
	}

	@Test
	public void lootFromEnemiesChestsTheBirdAndTheLuckyCatIsCountedAndSaved() throws Exception {
		GameBegin b = begin(0, 5);
		int wood = GameData.getItemNum(40);
		int[] before = onGl(() -> {
			int[] had = { GameData.getmoney() - GameBegin.jinbi, GameData.getgem() - GameBegin.baoshi };
			b.Emenydiaoluo(new int[] { 10000, 2, 2, 10000, 1, 1 }, new int[][] { { 40, 10000 } }, 240, 500);
			int cat = b.addGameSprite(SpriteLibrary.Enemy_ZCM, -1, 1, 400, 600, -1, 180, false, false);
			int chest = b.addGameEffect(Effect.EFFECT_SL_JY_00, 400, 600, 1000, 1);
			GameBegin.GameEffect[chest].gensuiID = cat;
			b.EmenyShouShang(-99999, cat, false, 0);
			int bird = b.addGameEffect(Effect.EFFECT_TYPE_FEINIAO, 0, 600, 2, 1);
			GameBegin.GameEffect[bird].shang = 1001;
			return had;
		});
		waitFor(() -> {
			boolean bursting = false;
			for (GameBaoQian q : GameBegin.gameBaoQian)
				bursting |= q.youxiao;
			return GameBegin.Effect_jibi_num == 0 && !bursting;
		}, 1200);
		assertTrue(GameBegin.jinbi >= 40 + 5 * 20 && GameBegin.baoshi >= 3);
		assertEquals(before[0] + GameBegin.jinbi, GameData.getmoney());
		assertEquals(before[1] + GameBegin.baoshi, GameData.getgem());
		assertEquals(wood + 1, GameData.getItemNum(40));
		assertEquals(1, GameData.GameAddItem[22][1]);
		win();
		onGl(() -> GameData.getInstance().load());
		assertEquals(before[0] + GameBegin.jinbi, GameData.getmoney());
	}

	@Test
	public void towersFireAtEnemiesInRangeAndHeroSkillsProc() throws Exception {
		GameBegin b = begin(0, 5, () -> {
			GameData.fangyutaLevel1 = "1";
			GameData.player_beibao[0] = new int[] { 0, 1000, 1, 0, 500, PlayerJineng.SKILL05, 5, PlayerJineng.SKILL12, 10, -1, -1 };
		});
		assertEquals(60, GameBegin.skill_addap);
		onGl(() -> {
			Gamejidi.jidiHP = Gamejidi.jidiHP_max;
			PlayerJineng.doSkill(1000, PlayerJineng.SKILL06, 5);
		});
		assertEquals(Gamejidi.jidiHP_max, Gamejidi.jidiHP);
		waitFor(() -> Battle.slot(SpriteLibrary.Player_fangyuta1) >= 0, 2000);
		int stunned = onGl(() -> {
			int t = Battle.slot(-1);
			int shot = b.addGameSprite(1000, 0, 1, 240, 150, 0, 90, false, false);
			for (int i = 0; i < 300 && GameBegin.GameSprite[t].Te_yunxuan <= 0; i++) {
				GameBegin.GameSprite[t].life = 99999;
				b.EmenyShouShang(shot, t, false, 0);
			}
			return GameBegin.GameSprite[t].Te_yunxuan > 0 ? t : -1;
		});
		assertTrue(stunned >= 0);
		// below level 1 the towers are hidden and the battle runs without them
		begin(0, 5, () -> GameData.fangyutaLevel1 = "0");
		run(120);
		assertEquals(-1, (int) onGl(() -> Battle.slot(SpriteLibrary.Player_fangyuta1)));
		assertTrue(top() instanceof GameBegin);
	}

	@Test
	public void endlessStagesRunOnUntilTheWallFallsAndTimeLimitsStopTheSling() throws Exception {
		GameBegin b = begin(0, 1000);
		assertEquals(6, GameBegin.game_type);
		for (int i = 0; i < 200 && GameBegin.i_wave <= b.maxWave + 1; i++) {
			killAll();
			run(60);
		}
		assertTrue(GameBegin.i_wave > b.maxWave + 1 && top() instanceof GameBegin);
		onGl(() -> {
			GameBegin.fuhuo = GameData.fuhuocishu + 3;
			Gamejidi.beiattack(99999);
		});
		waitTop(UI_Game_levelSuccess.class);
		begin(3, 36);
		assertEquals(2, GameBegin.game_type);
		assertEquals(90, GameBegin.game_time, 1);
		onGl(() -> GameBegin.game_time = 0.001f);
		run(2);
		shoot(90, 0);
		run(5);
		assertEquals(1, Gamejidi.tanGongState);
		assertEquals(0, GameBegin.i_playernum);
	}

	@Test
	public void theLadderDraftsThreeHeroesPlaysWithoutReviveAndReturns() throws Exception {
		start();
		onGl(() -> {
			GameData.player = new int[] { 0, -1, -1 };
			java.util.Arrays.fill(GameData.isjiaoxue, false);
			GameData.player_tianti[0][1] = -1;
			GameData.player_tianti_time = 3;
			GameManager.ResetToRunModule(new UI_tianti());
		});
		waitTop(UI_tianti.class);
		for (int i = 0; i < 3; i++)
			clickWidget("button_s1");
		clickWidget("button_s4");
		waitTop(GameBegin.class);
		waitFor(() -> Gamejidi.tanGongState == 1, 300);
		assertTrue(GameBegin.istianti && GameBegin.game_type == 6);
		assertEquals(30, GameData.player[0]);
		assertEquals(1000, Gamejidi.huoban3.kind);
		onGl(() -> Gamejidi.beiattack(99999));
		waitTop(UI_Game_levelSuccess.class);
		// the result screen saves the player's own line-up, not the draft
		onGl(() -> GameData.getInstance().load());
		assertEquals(0, GameData.player[0]);
		clickWidget("button_ss");
		waitTop(UI_xuanguan_da.class);
		assertFalse(GameBegin.istianti);
		assertEquals(0, GameData.player[0]);
		assertEquals(2, GameData.player_tianti_time);
	}

	@Test
	public void aClearedStageIsSweptForDropsAndCoinsWithoutABattle() throws Exception {
		start();
		int coins = onGl(() -> {
			GameData.guanka = 0;
			GameData.guanka2 = 3;
			GameData.isHardModel = false;
			GameData.GameGuanka[0][3] = 3;
			GameManager.forbidModule(new UI_saodang());
			return GameData.getmoney();
		});
		waitTop(UI_saodang.class);
		waitFor(() -> GameData.getmoney() >= coins + 10, 200);
		int now = GameData.getmoney();
		onGl(() -> GameData.getInstance().load());
		assertEquals(now, GameData.getmoney());
		clickWidget("confirm01");
		waitFor(() -> !(GameManager.modules.get(GameManager.modules.size() - 1) instanceof UI_saodang), 100);
	}

	@Test
	public void theFirstStageTeachesTheSlingAndAnEnemyIsShownTheFirstTimeItIsMet() throws Exception {
		GameBegin b = begin(0, 0, () -> {
			GameData.isjiaoxue[Jiaoxue.JX03] = true;
			GameData.Emeny[0][1] = 0;
		});
		Jiaoxue jx = Jiaoxue.instance();
		Field loaded = SpineData.class.getDeclaredField("jsonFileNames");
		loaded.setAccessible(true);
		assertTrue(((java.util.Set<?>) loaded.get(null)).contains(SpineDef.spine_htp_json));
		for (int i = 0; i < 200 && jx.isjiaoxue(); i++) {
			if (jx.jiaoxue_index == 3 || jx.jiaoxue_index == 6)
				shoot(90, 0);
			else
				tap(240, 600);
			run(20);
		}
		assertFalse(jx.isjiaoxue() || GameData.isjiaoxue[Jiaoxue.JX03]);
		assertEquals(0, GameBegin.i_playernum);
		waitTop(UI_Game_tujian.class);
		assertEquals(1, GameData.Emeny[0][1]);
		assertTrue(b.maxWave > 0);
	}

	@Test
	public void theResultScreenLeadsToTheNextStageRestartShopTopUpFarmAndMap() throws Exception {
		begin(0, 5, () -> GameData.isjiaoxue[Jiaoxue.JX07] = false);
		win();
		clickWidget("button_shop");
		waitTop(UI_Shop_daoju.class);
		onGl(() -> GameManager.ChangeModule(null));
		clickWidget("button_addcoin");
		waitTop(UI_chongzhi.class);
		onGl(() -> GameManager.ChangeModule(null));
		clickWidget("button_next");
		waitTop(GameBegin.class);
		assertEquals(6, GameData.guanka2);
		win();
		clickWidget("button_restart");
		waitTop(GameBegin.class);
		assertEquals(6, GameData.guanka2);
		win();
		clickWidget("button_farm02");
		waitTop(UI_Farm.class);
		begin(0, 6);
		win();
		clickWidget("button_ss");
		waitTop(WorldMap.class);
	}
}
