package com.fentera.GameEngine;

import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.fentera.key.SocoKeyEvent;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The module stack; index 0 is the base module. Stack changes take effect at once in modules;
 * a new module's assets are queued at the next frame and it is initialized once they have
 * loaded. Removed modules are released after that, so assets shared with the next module stay
 * loaded. Only the top module runs and gets input; every initialized module is painted, base
 * first, and the tutorial overlay last.
 */
public class GameManager {
	public static List<Module> modules = new ArrayList<Module>();
	private static final Set<Module> loaded = new HashSet<Module>();
	private static final Set<Module> initialized = new HashSet<Module>();
	private static final List<Module> removed = new ArrayList<Module>();

	/** Lower modules are painted live every frame, so no snapshot is kept. */
	public FrameBuffer frameBuffer;
	private Module jiaoxue;

	public static void ResetToRunModule(Module m) {
		while (!modules.isEmpty())
			remove();
		modules.add(m);
	}

	/** Pushes m as a modal module over the others; null closes the top module. */
	public static void forbidModule(Module m) {
		if (m == null) {
			if (modules.size() > 1)
				remove();
		} else {
			modules.add(m);
		}
	}

	public static void ChangeModule(Module m) {
		forbidModule(m);
	}

	public static void popUpModule(Module m) {
		forbidModule(m);
	}

	private static void remove() {
		Module m = modules.remove(modules.size() - 1);
		if (loaded.remove(m))
			removed.add(m);
		initialized.remove(m);
	}

	public void refreshForbidMode() {
	}

	public void setJiaoxue(Module j) {
		jiaoxue = j;
	}

	private static Module top() {
		if (modules.isEmpty())
			return null;
		Module m = modules.get(modules.size() - 1);
		return initialized.contains(m) ? m : null;
	}

	/** One frame: loads, initializes, releases, runs the top module and paints the stack. */
	public void run() {
		List<Module> stack = new ArrayList<Module>(modules);
		for (Module m : stack) {
			if (loaded.add(m))
				m.loadAssetManager();
		}
		List<Module> dead = new ArrayList<Module>(removed);
		removed.clear();
		for (Module m : dead)
			m.release();
		if (initialized.size() < modules.size() && ResourceManager.update()) {
			for (Module m : new ArrayList<Module>(modules)) {
				if (loaded.contains(m) && initialized.add(m))
					m.initialize();
			}
		}
		Module top = top();
		if (top != null)
			top.run();
		for (Module m : new ArrayList<Module>(modules)) {
			if (initialized.contains(m)) {
				DrawUtil.batchBegin();
				m.paint();
				DrawUtil.batchEnd();
			}
		}
		if (jiaoxue != null) {
			DrawUtil.batchBegin();
			jiaoxue.paint();
			DrawUtil.batchEnd();
		}
	}

	public void onTouchEvent(MotionEvent e) {
		Module top = top();
		if (top != null)
			top.onTouchEvent(e);
	}

	public boolean onKeyUp(int keyCode, SocoKeyEvent e) {
		Module top = top();
		return top != null && top.onKeyUp(keyCode, e);
	}

	public boolean fling(float velocityX, float velocityY, int button) {
		Module top = top();
		return top != null && top.fling(velocityX, velocityY, button);
	}

	public boolean pan(float x, float y, float deltaX, float deltaY) {
		Module top = top();
		return top != null && top.pan(x, y, deltaX, deltaY);
	}

	public boolean panStop(float x, float y, int pointer, int button) {
		Module top = top();
		return top != null && top.panStop(x, y, pointer, button);
	}
}
