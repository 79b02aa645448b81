package com.fentera.ui;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.GdxTestSupport.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.game.GameBegin;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.util.ui.CCButton;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Set;

public class WorldMapTest {
	@Before
	public void fresh() throws Exception {
		onGl(() -> {
			Jiaoxue.instance().jiaoxueID = -1;
			CCButton.clearTouchAble();
			GameData.isjiaoxue[0] = false;
			GameData.isHardModel = false;
			GameData.settili(GameData.tili_max);
			for (int i = 0; i < 40; i++)
				GameData.GameGuanka[0][i] = (byte) (i < 3 ? 0 : -1);
			GameData.guanka2 = 9;
		});
	}

	/** The top module once GameManager has initialized it. */
	static <T extends Module> T ready(Class<T> type) throws Exception {
		final T m = waitTop(type);
		Field f = GameManager.class.getDeclaredField("initialized");
		f.setAccessible(true);
		final Set<?> init = (Set<?>) f.get(null);
		waitFor(() -> init.contains(m), 600);
		return m;
	}

	static void clickIcon(WorldMap map, int i) throws Exception {
		CCButton b = map.icons.get(i).getButton();
		click((int) (b.getX() + b.getWidth() / 2), (int) (GameConfig.SH - b.getY() - b.getHeight() / 2));
	}

	@Test
	public void worldOneShowsItsStagesAndPlaysTheChosenOne() throws Exception {
		onGl(() -> GameManager.ResetToRunModule(new UI_xuanguan_da()));
		ready(UI_xuanguan_da.class);
		clickWidget(UIStr.json_worldui01_button_start);
		WorldMap map = ready(WorldMap.class);
		assertEquals(42, map.icons.size());
		assertEquals(2, map.selected);
		for (WorldmapiconActor icon : map.icons)
			assertEquals(icon.getStageId() <= 3, icon.isOpen());
		clickIcon(map, 3);
		assertEquals(2, map.selected);
		clickIcon(map, 0);
		assertEquals(0, map.selected);
		clickWidget("wm_play");
		waitFor(() -> GameManager.modules.get(0) instanceof GameBegin, 600);
		assertEquals(0, GameData.guanka);
		assertEquals(0, GameData.guanka2);
		assertEquals(GameData.tili_max - WorldMap.TILI, GameData.gettili());
	}

	/** Play takes stamina (none left opens the stamina shop) and, in hard mode, a daily try. */
	@Test
	public void playNeedsStaminaAndAHardTry() throws Exception {
		onGl(() -> {
			GameData.settili(WorldMap.TILI - 1);
			GameManager.ResetToRunModule(new WorldMap(10001));
		});
		ready(WorldMap.class);
		clickWidget("wm_play");
		ready(UI_buytili.class);
		assertEquals(WorldMap.TILI - 1, GameData.gettili());
		onGl(() -> {
			GameData.settili(GameData.tili_max);
			GameData.isHardModel = true;
			GameData.GameGuanka_hard[0][0] = 0;
			GameData.GameGuanka_hard_num[0][0] = 0;
			GameManager.ResetToRunModule(new WorldMap(10001));
		});
		ready(WorldMap.class);
		clickWidget("wm_play");
		assertTrue(GameManager.modules.get(0) instanceof WorldMap);
		assertEquals(GameData.tili_max, GameData.gettili());
		onGl(() -> GameData.GameGuanka_hard_num[0][0] = 1);
		clickWidget("wm_play");
		waitFor(() -> GameManager.modules.get(0) instanceof GameBegin, 600);
		assertEquals(0, GameData.GameGuanka_hard_num[0][0]);
		onGl(() -> GameData.isHardModel = false);
	}

	/** Restart/next from the result screen start guanka2 at once, when that stage is open. */
	@Test
	public void restartStartsAnOpenStageAtOnce() throws Exception {
		onGl(() -> {
			GameData.guanka2 = 1;
			WorldMap.isRestart = true;
			GameManager.ResetToRunModule(new WorldMap(10001));
		});
		waitFor(() -> GameManager.modules.get(0) instanceof GameBegin, 600);
		assertEquals(1, GameData.guanka2);
		onGl(() -> {
			GameData.guanka2 = 3;
			WorldMap.isRestart = true;
			GameManager.ResetToRunModule(new WorldMap(10001));
		});
		ready(WorldMap.class);
		assertFalse(WorldMap.isRestart);
	}
}
