package com.fentera.game;

import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.top;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.GdxTestSupport.waitTop;
import static com.fentera.game.Battle.begin;
import static com.fentera.game.Battle.win;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentera.ui.GameData;
import com.fentera.ui.UI_Game_levelSuccess;
import com.fentera.ui.UI_Resurrection;

import org.junit.Test;

public class BattleRulesTest {
	@Test
	public void starsCountHitRateWallAndTimeAndATimeLimitStageAlwaysHasItsTimeStar() {
		GameBegin.game_type = 1;
		assertEquals(3, GameBegin.starOf(80, 66, 1));
		assertEquals(0, GameBegin.starOf(79, 65, 0));
		assertEquals(2, GameBegin.starOf(100, 100, 0));
		GameBegin.game_type = 2;
		assertEquals(1, GameBegin.starOf(0, 0, 0));
	}

	@Test
	public void aStageIsWonOnlyWhenEveryWaveIsBeatenAndTheDropsAreInAndLostWhenTheWallBreaks() throws Exception {
		GameBegin b = begin(0, 0);
		assertFalse(onGl(() -> b.isWon()));
		onGl(() -> Gamejidi.beiattack(Gamejidi.jidiHP));
		waitTop(UI_Resurrection.class);
		boolean[] won = onGl(() -> {
			GameBegin.i_wave = b.maxWave + 1;
			b.waveOn = false;
			for (int k = 40; k < 120; k++)
				GameBegin.GameSprite[k].state = 0;
			for (Effect e : GameBegin.GameEffect)
				e.kind = -1;
			GameBegin.Enemy_num = GameBegin.Effect_jibi_num = 0;
			boolean broken = b.isWon();
			Gamejidi.jidiHP = Gamejidi.jidiHP_max;
			boolean clear = b.isWon();
			GameBegin.Effect_jibi_num++;
			boolean dropsOut = b.isWon();
			GameBegin.Effect_jibi_num--;
			GameBegin.Enemy_num = 1;
			return new boolean[] { clear, dropsOut, b.isWon(), broken };
		});
		assertTrue(won[0]);
		assertFalse(won[1] || won[2] || won[3]);
	}

	@Test
	public void aWinOpensTheNextStageOrTheNextWorldAndSpecialStagesEndOnTheResultScreenToo() throws Exception {
		begin(0, 39, () -> GameData.GameGuanka[1][0] = -1);
		win();
		waitFor(() -> GameData.GameGuanka[1][0] == 0, 300);
		begin(0, 1010);
		assertEquals(5, GameBegin.game_type);
		win();
		frames(120);
		assertTrue(top() instanceof UI_Game_levelSuccess);
	}

	@Test
	public void dropsAreRolledFromTheChanceTablesOfTheEnemy() throws Exception {
		GameBegin b = begin(0, 5);
		int[] n = onGl(() -> {
			for (Effect e : GameBegin.GameEffect)
				e.kind = -1;
			b.Emenydiaoluo(new int[] { 10000, 3, 3, 0, 1, 1 }, new int[][] { { 41, 10000 }, { 42, 0 } }, 240, 500);
			int[] c = new int[3];
			for (Effect e : GameBegin.GameEffect)
				if (e.kind == Effect.EFFECT_TYPE_DIAOLOU)
					c[0]++;
				else if (e.kind == Effect.EFFECT_TYPE_DIAOLOU2)
					c[1]++;
				else if (e.kind == Effect.EFFECT_TYPE_DIAOLOU3)
					c[2] += e.shang;
			return c;
		});
		assertEquals(3, n[0]);
		assertEquals(0, n[1]);
		assertEquals(41, n[2]);
	}

	@Test
	public void aBouncingShotIsReflectedOffTheSidesAndTheTop() {
		Sprite s = new Sprite(null);
		s.byMovejiaodu = 30;
		GameBegin.GameSpritefantan(s, true);
		assertEquals(150, s.byMovejiaodu, 0.01);
		s.byMovejiaodu = 60;
		GameBegin.GameSpritefantan(s, false);
		assertEquals(300, s.byMovejiaodu, 0.01);
		s.byMovejiaodu = 200;
		GameBegin.GameSpritefantan(s, true);
		assertEquals(340, s.byMovejiaodu, 0.01);
	}
}
