package com.fentera.ui.start;

import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_worldLock;
import com.fentera.ui.UI_xuanguan_da;
import com.fentera.ui.WorldMap;

import org.junit.Test;

public class WorldSelectTest {
	static void fling(float vx) throws Exception {
		onGl(() -> start().fling(vx, 0, 0));
		frames(30);
	}

	@Test
	public void swipeBetweenWorldsSeeTheirStarsAndPlayAnOpenOne() throws Exception {
		final UI_xuanguan_da w = Reach.worldSelect(() -> {
			GameData.GameGuanka[0][0] = 3;
			GameData.GameGuanka[0][1] = 2;
			GameData.GameGuanka_hard[0][0] = 1;
			GameData.WORLDMAPID[1][1] = -1;
			GameData.GameGuanka[1][0] = -1;
		});
		assertEquals("6", Reach.number(w, "starnum_01"));
		assertEquals("240", Reach.number(w, "starnum_02"));
		fling(-1000);
		assertEquals("0", Reach.number(w, "starnum_01"));
		assertEquals("240", Reach.number(w, "starnum_02"));
		clickWidget("button_start");
		UI_worldLock lock = Reach.top(UI_worldLock.class);
		assertNotNull(Reach.widget(lock, "text_noprop").getAtlasRegion());
		clickWidget("button_close07711");
		assertTrue(Reach.top(UI_xuanguan_da.class) == w);
		for (int i = 0; i < 3; i++)
			fling(-1000);
		assertFalse(Reach.widget(w, "button_start").isVisible());
		assertFalse(Reach.widget(w, "starnum_01").isVisible());
		fling(1000);
		clickWidget("arrow_right");
		clickWidget("arrow_right");
		clickWidget("arrow_right");
		assertEquals("6", Reach.number(w, "starnum_01"));
		clickWidget("button_start");
		Reach.top(WorldMap.class);
		assertEquals(1, GameManager.modules.size());
		assertEquals(0, GameData.guanka);
	}
}
