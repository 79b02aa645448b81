package com.fentera.ui.start;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_GameInfo;
import com.fentera.ui.UI_HELP;
import com.fentera.ui.UI_Quit;
import com.fentera.ui.UI_Title;
import com.fentera.ui.UI_xuanguan_da;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.ui.Component;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SettingsTest {
	static void openMenu() throws Exception {
		clickWidget("mset");
		frames(12);
	}

	@Test
	public void soundAndMusicOffStayOffCreditsHelpThenQuitEndsTheProgram() throws Exception {
		Reach.worldSelect(() -> {
			GameData.setsound(true);
			GameData.setmusic(true);
		});
		openMenu();
		clickWidget("msound02");
		clickWidget("mmusic02");
		onGl(() -> {
			GameData.issound = GameData.ismusic = true;
			GameManager.ResetToRunModule(new UI_Title());
		});
		Reach.titleReady();
		assertFalse(GameData.issound || GameData.ismusic);
		assertTrue(AudioUtil.IsSoundDisabled && AudioUtil.IsMusicDisabled);
		click(240, 400);
		UI_xuanguan_da w = Reach.top(UI_xuanguan_da.class);
		assertTrue(Reach.widget(w, "msound01").isVisible() && Reach.widget(w, "mmusic01").isVisible());
		openMenu();
		clickWidget("mci");
		Reach.top(UI_GameInfo.class);
		clickWidget("ci02close");
		Reach.top(UI_xuanguan_da.class);
		clickWidget("mhelp");
		Reach.top(UI_HELP.class);
		clickWidget("button_close");
		Reach.top(UI_xuanguan_da.class);
		onGl(() -> start().keyUp(Input.Keys.ESCAPE));
		Reach.top(UI_Quit.class);
		Thread gdx = null;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("gdx"))
				gdx = t;
		final Component quit = Reach.widget(GameManager.modules.get(GameManager.modules.size() - 1), "button_quit");
		final int x = (int) (quit.getX() + quit.getWidth() / 2), y = (int) (GameConfig.SH - quit.getY() - quit.getHeight() / 2);
		onGl(() -> start().touchDown(x, y, 0, 0));
		frames(1);
		onGl(() -> start().touchUp(x, y, 0, 0));
		gdx.join(10000);
		assertFalse(gdx.isAlive());
		List<String> left = new ArrayList<String>();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.isAlive() && !t.isDaemon() && t != Thread.currentThread())
				left.add(t.getName());
		assertEquals("[]", left.toString());
	}
}
