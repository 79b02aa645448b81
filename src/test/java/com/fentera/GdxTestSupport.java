package com.fentera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.desktop.DesktopLauncher;
import com.fentera.desktop.DesktopPlatform;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

import java.lang.reflect.Field;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the game once per test JVM as the desktop launcher does (LWJGL3 under Xvfb, audio off),
 * and runs test steps on its GL thread.
 */
public final class GdxTestSupport {
	private static SocoMain main;

	public static synchronized SocoMain start() throws Exception {
		if (main != null)
			return main;
		new java.io.File("data/soco.bin").delete();
		Platform.platform = new DesktopPlatform();
		final SocoMain app = new SocoMain();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				Lwjgl3ApplicationConfiguration cfg = DesktopLauncher.config();
				cfg.disableAudio(true);
				new Lwjgl3Application(app, cfg);
			}
		}, "gdx");
		t.setDaemon(true);
		t.start();
		for (int i = 0; i < 600 && (Gdx.app == null || app.gm == null); i++)
			Thread.sleep(100);
		if (app.gm == null)
			throw new IllegalStateException("the game did not start");
		main = app;
		return main;
	}

	/** Runs c on the GL thread at the start of the next frame and returns its result. */
	public static <T> T onGl(final Callable<T> c) throws Exception {
		start();
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result.set(c.call());
				} catch (Throwable e) {
					error.set(e);
				}
				done.countDown();
			}
		});
		if (!done.await(60, TimeUnit.SECONDS))
			throw new IllegalStateException("the GL thread did not answer");
		if (error.get() instanceof Exception)
			throw (Exception) error.get();
		if (error.get() != null)
			throw new RuntimeException(error.get());
		return result.get();
	}

	public static void onGl(final Runnable r) throws Exception {
		onGl(new Callable<Object>() {
			@Override
			public Object call() {
				r.run();
				return null;
			}
		});
	}

	/** Lets n frames pass. */
	public static void frames(int n) throws Exception {
		for (int i = 0; i < n; i++)
			onGl(new Runnable() {
				@Override
				public void run() {
				}
			});
	}

	/** Lets frames pass until cond holds; fails after max frames. */
	public static void waitFor(final Callable<Boolean> cond, int max) throws Exception {
		for (int i = 0; i < max; i++)
			if (onGl(cond))
				return;
		throw new AssertionError("condition not reached in " + max + " frames");
	}

	public static Module top() throws Exception {
		return onGl(() -> GameManager.modules.get(GameManager.modules.size() - 1));
	}

	/** Waits until the top module is of the given class and initialized (it runs). */
	public static <T extends Module> T waitTop(final Class<T> type) throws Exception {
		final Field initialized = GameManager.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		waitFor(() -> {
			Module m = GameManager.modules.get(GameManager.modules.size() - 1);
			return type.isInstance(m) && ((java.util.Set<?>) initialized.get(null)).contains(m);
		}, 600);
		frames(2);
		return type.cast(top());
	}

	/** Clicks the centre of the named widget in one of the top module's layouts. */
	public static void clickWidget(final String name) throws Exception {
		Component c = onGl(() -> {
			Module m = GameManager.modules.get(GameManager.modules.size() - 1);
			for (Class<?> k = m.getClass(); k != Module.class; k = k.getSuperclass())
				for (Field f : k.getDeclaredFields())
					if (Component.class.isAssignableFrom(f.getType())) {
						f.setAccessible(true);
						Component ui = (Component) f.get(m);
						Component w = ui == null ? null : ui.getComponent(name);
						if (w != null)
							return w;
					}
			throw new AssertionError(name + " not found on " + m);
		});
		click((int) (c.getX() + c.getWidth() / 2), (int) (GameConfig.SH - c.getY() - c.getHeight() / 2));
	}

	/** A mouse click at window pixel (x, y), y down, as the launcher's window delivers it. */
	public static void click(final int x, final int y) throws Exception {
		onGl(new Runnable() {
			@Override
			public void run() {
				main.touchDown(x, y, 0, 0);
			}
		});
		frames(1);
		onGl(new Runnable() {
			@Override
			public void run() {
				main.touchUp(x, y, 0, 0);
			}
		});
		frames(2);
	}
}
