package com.fentera.ui.farm;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.waitTop;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GdxTestSupport;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_Farm;
import com.fentera.ui.UI_Farm_land;
import com.fentera.ui.WorldMap;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Drives the farm through the running game: reach it from the world map, find widgets, tap them. */
final class Farm {
	/** A returning player: every tutorial done, land 0 a ripe tomato in the line-up, lands 1-2 empty. */
	static UI_Farm open(Runnable setup) throws Exception {
		GdxTestSupport.start();
		onGl(() -> {
			Jiaoxue.instance().jiaoxueID = Jiaoxue.instance().jiaoxue_index = -1;
			CCButton.clearTouchAble();
			UI_Farm.isShopStone = UI_Farm.showShopseed = UI_Farm.newdi = false;
			Arrays.fill(GameData.isjiaoxue, false);
			for (int i = 0; i < 30; i++) {
				GameData.player_beibao[i] = new int[] { i < 3 ? -1 : -2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
				GameData.player_time[i] = GameData.player_time_ripe[i] = -1;
				GameData.player_coinNum[i] = GameData.landRefreshSkillNum[i] = 0;
				GameData.landOperateState[i] = -1;
				GameData.skillsLock[i] = new boolean[3];
			}
			GameData.player_beibao[0] = new int[] { 0, 1000, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
			GameData.player = new int[] { 0, -1, -1 };
			GameData.player_time_ripe[0] = System.currentTimeMillis();
			for (int i = 0; i < 6; i++)
				GameData.GameGuanka[0][i] = 1;
			GameData.GameGuanka[0][6] = 0;
			setup.run();
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(0)));
		});
		waitTop(WorldMap.class);
		clickWidget("wm_farm");
		return waitTop(UI_Farm.class);
	}

	/** The widget named name in any layout the module holds. */
	static Component w(Object m, String name) throws Exception {
		for (Class<?> c = m.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				if (!Component.class.isAssignableFrom(f.getType()))
					continue;
				f.setAccessible(true);
				Component ui = (Component) f.get(m);
				Component found = ui == null ? null : ui.getComponent(name);
				if (found != null)
					return found;
			}
		throw new AssertionError("no widget " + name);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/** Land i's button (its coin, water, lock and unlock buttons are its children). */
	static CCButton land(UI_Farm f, int i) throws Exception {
		java.util.ArrayList<UI_Farm_land> lands = field(f, "landList");
		return lands.get(i).getLandbg();
	}

	/** A ripe vegetable row: type, level and skill ids (-1 empty) at levels 1. */
	static int[] veg(int type, int level, int... skills) {
		int[] r = { 0, type, level, 0, 500, -1, -1, -1, -1, -1, -1 };
		for (int k = 0; k < skills.length; k++) {
			r[5 + 2 * k] = skills[k];
			r[6 + 2 * k] = 1;
		}
		return r;
	}

	static void tap(Component c) throws Exception {
		click((int) (c.getX() + c.getWidth() / 2), (int) (GameConfig.SH - c.getY() - c.getHeight() / 2));
	}

	/** Saves, lets spoil change the live values, loads the save back. */
	static void reload(Runnable spoil) throws Exception {
		onGl(() -> {
			GameData.getInstance().save();
			spoil.run();
			GameData.getInstance().load();
		});
	}
}
