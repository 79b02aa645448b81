package com.fentera.game;

import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static com.fentera.GdxTestSupport.top;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.GdxTestSupport.waitTop;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.SocoMain;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;

import java.util.Arrays;

/** Drives a battle for the tests: start a stage, let game frames pass fast, aim and shoot. */
final class Battle {
	/** Starts world/stage as the world map does, with the tutorials done and every enemy met. */
	static GameBegin begin(int world, int stage) throws Exception {
		return begin(world, stage, () -> {
		});
	}

	/** As begin, with setup run on the GL thread just before the battle is started. */
	static GameBegin begin(int world, int stage, Runnable setup) throws Exception {
		start();
		onGl(() -> {
			GameData.guanka = (byte) world;
			GameData.guanka2 = stage;
			GameData.isHardModel = false;
			Arrays.fill(GameData.isjiaoxue, false);
			Jiaoxue.instance().jiaoxueID = -1;
			for (int[] e : GameData.Emeny)
				e[1] = 1;
			GameData.player = new int[] { 0, -1, -1 };
			GameData.player_beibao[0] = new int[] { 0, 1000, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
			GameData.FreeTime1_notishi = GameData.FreeTime2_notishi = GameData.FreeTime3_notishi = true;
			setup.run();
			GameManager.ResetToRunModule(new GameBegin());
		});
		GameBegin b = waitTop(GameBegin.class);
		waitFor(() -> Gamejidi.tanGongState == 1, 300);
		return b;
	}

	/** Runs up to n battle frames at once, stopping when another screen comes on top. */
	static void run(int n) throws Exception {
		onGl(() -> {
			for (int i = 0; i < n && GameManager.modules.get(GameManager.modules.size() - 1) instanceof GameBegin; i++)
				SocoMain.getInstance().gm.run();
		});
	}

	/** A touch at design point x, y (y up), as the window delivers it: 0 down, 2 drag, 1 up. */
	static void touch(int action, float x, float y) throws Exception {
		onGl(() -> {
			SocoMain m = SocoMain.getInstance();
			int wx = (int) x, wy = (int) (GameConfig.SH - y);
			if (action == 0)
				m.touchDown(wx, wy, 0, 0);
			else if (action == 2)
				m.touchDragged(wx, wy, 0);
			else
				m.touchUp(wx, wy, 0, 0);
		});
	}

	static void tap(float x, float y) throws Exception {
		touch(0, x, y);
		touch(1, x, y);
	}

	static void tap(Gamebutton b) throws Exception {
		tap(b.x, b.y);
	}

	/** Pulls the pouch fully away from heading (degrees, 90 = up), holds it frames, lets go. */
	static void shoot(float heading, int hold) throws Exception {
		waitFor(() -> Gamejidi.tanGongState == 1 || !(GameManager.modules.get(GameManager.modules.size() - 1) instanceof GameBegin), 600);
		if (!(top() instanceof GameBegin))
			return;
		float x = Gamejidi.tanGongX, y = Gamejidi.tanGongY, r = Gamejidi.tanGongR;
		double pull = Math.toRadians(heading + 180);
		touch(0, x, y);
		touch(2, x, y - 5);
		touch(2, x + (float) Math.cos(pull) * r, y + (float) Math.sin(pull) * r);
		run(hold);
		touch(1, x + (float) Math.cos(pull) * r, y + (float) Math.sin(pull) * r);
	}

	/** Shoots at enemies until the battle screen is left. */
	static void play() throws Exception {
		for (int i = 0; i < 400 && top() instanceof GameBegin; i++) {
			float[] aim = onGl(() -> {
				for (int k = 40; k < 120; k++) {
					Sprite s = GameBegin.GameSprite[k];
					if (GameBegin.alive(s) && GameBegin.counts(s.kind) && s.y < GameConfig.SH - 20)
						return new float[] { s.x - Gamejidi.tanGongX, s.y + 20 - Gamejidi.tanGongY };
				}
				return null;
			});
			if (aim == null)
				run(30);
			else
				shoot((float) Math.toDegrees(Math.atan2(aim[1], aim[0])), 0);
		}
	}

	/** Beats every enemy on the field at once. */
	static void killAll() throws Exception {
		onGl(() -> {
			GameBegin b = (GameBegin) GameManager.modules.get(0);
			for (int k = 40; k < 120; k++)
				if (GameBegin.alive(GameBegin.GameSprite[k]) && GameBegin.counts(GameBegin.GameSprite[k].kind))
					b.EmenyShouShang(-999999, k, false, 0);
		});
	}

	/** Clears the stage's waves at once and waits for the result screen. */
	static void win() throws Exception {
		for (int i = 0; i < 200 && top() instanceof GameBegin; i++) {
			onGl(() -> {
				GameBegin b = (GameBegin) GameManager.modules.get(0);
				GameBegin.i_wave = b.maxWave + 1;
				b.waveOn = false;
			});
			killAll();
			run(30);
		}
		waitTop(com.fentera.ui.UI_Game_levelSuccess.class);
	}

	/** The first live slot of kind (-1 any enemy to beat), or -1; on the GL thread. */
	static int slot(int kind) {
		for (int k = 0; k < 120; k++) {
			Sprite s = GameBegin.GameSprite[k];
			if (GameBegin.alive(s) && (kind < 0 ? k >= 40 && GameBegin.counts(s.kind) : s.kind == kind))
				return k;
		}
		return -1;
	}

	static int find(int kind) throws Exception {
		return onGl(() -> slot(kind));
	}
}
