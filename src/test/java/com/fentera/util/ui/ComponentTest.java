package com.fentera.util.ui;

import static com.fentera.GdxTestSupport.onGl;
import static org.junit.Assert.assertEquals;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.ResourceManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ComponentTest {
	@Test
	public void layoutButtonFiresOnAClickInsideAndNotOnAPressThatSlidesOff() throws Exception {
		final List<String> fired = new ArrayList<String>();
		onGl(() -> {
			Component ui = Component.load(ResourceManager.getFile("uijson/enginetest.json"));
			ui.loadAllTextureAtlas(false);
			ResourceManager.waitLoadFinsh();
			ui.init();
			ui.addUITouchListener((c, e) -> {
				if (e.isUiACTION_UP(c, "btn_ok"))
					fired.add(c.getName());
			});
			Component button = ui.getComponent("btn_ok");
			float x = button.getX() + button.getWidth() / 2, y = button.getY() + button.getHeight() / 2;
			ui.onTouchEvent(new MotionEvent(MotionEvent.ACTION_DOWN, x, y, 0));
			ui.onTouchEvent(new MotionEvent(MotionEvent.ACTION_UP, x, y, 0));
			assertEquals(1, fired.size());

			ui.onTouchEvent(new MotionEvent(MotionEvent.ACTION_DOWN, x, y, 0));
			ui.onTouchEvent(new MotionEvent(MotionEvent.ACTION_MOVE, x, y + 200, 0));
			ui.onTouchEvent(new MotionEvent(MotionEvent.ACTION_UP, x, y + 200, 0));
			ui.onTouchEvent(new MotionEvent(MotionEvent.ACTION_UP, x, y, 0));
			assertEquals(1, fired.size());
			ui.unLoadAllTextureAtlas();
		});
	}
}
