package com.fentera.ui.start;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.GdxTestSupport.waitTop;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_Title;
import com.fentera.ui.UI_xuanguan_da;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.lang.reflect.Field;

/** Brings the game to a screen through a new start at the title, with GameData as a test sets it. */
final class Reach {
	static final long DAY = 24 * 3600 * 1000L;

	/**
	 * Applies set to GameData (tutorials done), saves it and starts anew at the title; returns once
	 * the title takes input.
	 */
	static void title(final Runnable set) throws Exception {
		start();
		onGl(() -> {
			java.util.Arrays.fill(GameData.isjiaoxue, false);
			set.run();
			GameData.getInstance().save();
			GameManager.ResetToRunModule(new UI_Title());
		});
		titleReady();
	}

	/** Waits until the new title's intro has played, so that it takes input. */
	static void titleReady() throws Exception {
		final UI_Title t = top(UI_Title.class);
		waitFor(() -> !t.spine.getCurrentActionName().equals(SpineDef.cover_event1), 600);
	}

	/** The world select, where tapTitle leads. */
	static UI_xuanguan_da worldSelect(final Runnable set) throws Exception {
		tapTitle(set);
		return top(UI_xuanguan_da.class);
	}

	/** Taps the title of a player who has seen the intro and the news and signed in today. */
	static void tapTitle(final Runnable set) throws Exception {
		title(() -> {
			GameData.startingMovie = GameData.login_First = GameData.login_First2 = false;
			GameData.startGameDate7 = System.currentTimeMillis();
			set.run();
		});
		click(240, 400);
	}

	/** Waits until the top module is of the given type and has been initialized. */
	static <T extends Module> T top(final Class<T> type) throws Exception {
		final T m;
		try {
			m = waitTop(type);
		} catch (AssertionError e) {
			throw new AssertionError(type.getSimpleName() + " is not on top of " + GameManager.modules);
		}
		final Field f = GameManager.class.getDeclaredField("initialized");
		f.setAccessible(true);
		waitFor(() -> ((java.util.Set<?>) f.get(null)).contains(m), 600);
		frames(2);
		return m;
	}

	/** The named widget in one of m's layouts. */
	static Component widget(final Module m, final String name) throws Exception {
		return onGl(() -> {
			for (Class<?> k = m.getClass(); k != Module.class; k = k.getSuperclass())
				for (Field f : k.getDeclaredFields())
					if (Component.class.isAssignableFrom(f.getType())) {
						f.setAccessible(true);
						Component ui = (Component) f.get(m);
						if (ui != null && ui.getComponent(name) != null)
							return ui.getComponent(name);
					}
			throw new AssertionError(name + " not found on " + m);
		});
	}

	/** The number a label atlas of m shows. */
	static String number(Module m, String name) throws Exception {
		return ((CCLabelAtlas) widget(m, name)).getNumber();
	}
}
