package com.fentera.ui.shop;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.GdxTestSupport.waitTop;

import com.badlogic.gdx.Input;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.SocoMain;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_Title;
import com.fentera.ui.UI_xuanguan_da;
import com.fentera.ui.WorldMap;
import com.fentera.util.ui.Component;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.Callable;

/** Reaches the screens from the title through the world select and the world map. */
final class ShopSupport {
	private static boolean started;

	/** The world select: from the title as a returning player past the first tutorial, later by a reset. */
	static void worldSelect() throws Exception {
		if (started) {
			onGl(() -> GameManager.ResetToRunModule(new UI_xuanguan_da()));
		} else {
			started = true;
			start();
			final UI_Title title = waitTop(UI_Title.class);
			waitFor(() -> title.spine != null && !title.spine.getCurrentActionName().equals(SpineDef.cover_event1), 600);
			onGl(() -> {
				GameData.startingMovie = GameData.login_First = GameData.login_First2 = false;
				GameData.startGameDate7 = System.currentTimeMillis();
				GameData.isjiaoxue[0] = false;
			});
			click(240, 400);
		}
		ready(UI_xuanguan_da.class);
	}

	/** Waits until the top module is of the given class and initialized. */
	static <T extends Module> T ready(Class<T> type) throws Exception {
		final T m = waitTop(type);
		final Field f = GameManager.class.getDeclaredField("initialized");
		f.setAccessible(true);
		waitFor(() -> ((Set<?>) f.get(null)).contains(m), 600);
		return m;
	}

	/** Sets the player's state up on the map of world 0, past stage 7 and the shop's tutorial, then opens a screen with its button. */
	static <T extends Module> T fromMap(String button, Class<T> type, final Runnable state) throws Exception {
		worldSelect();
		onGl(() -> {
			Arrays.fill(GameData.GameGuanka[0], 0, 7, (byte) 3);
			GameData.GameGuanka[0][7] = 0;
			GameData.isjiaoxue[8] = false;
		});
		clickWidget("button_start");
		ready(WorldMap.class);
		onGl(state);
		clickWidget(button);
		return ready(type);
	}

	static void setMoney(int coins, int gems) {
		GameData.addmoney(coins - GameData.getmoney());
		GameData.addgem(gems - GameData.getgem());
	}

	static void setItem(int id, int n) {
		GameData.addItem(id, n - GameData.getItemNum(id));
	}

	/** The back key (Escape on the desktop). */
	static void back() throws Exception {
		onGl(() -> SocoMain.getInstance().keyUp(Input.Keys.ESCAPE));
		frames(2);
	}

	/** Clicks the centre of a component that is not in the top module's own layouts. */
	static void clickOn(Callable<Component> widget) throws Exception {
		Component c = onGl(widget);
		click((int) (c.getX() + c.getWidth() / 2), (int) (GameConfig.SH - c.getY() - c.getHeight() / 2));
	}

	static Object field(Object o, String name) throws Exception {
		for (Class<?> k = o.getClass();; k = k.getSuperclass())
			for (Field f : k.getDeclaredFields())
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f.get(o);
				}
	}
}
