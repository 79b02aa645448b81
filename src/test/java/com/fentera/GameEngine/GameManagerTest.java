package com.fentera.GameEngine;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentera.util.libgdx.ResourceManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GameManagerTest {
	static final String ATLAS = "cocoUI/enginetestTexture.atlas";
	final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	class Screen extends Module {
		final String name;
		int runs;

		Screen(String name) {
			this.name = name;
		}

		@Override
		public void loadAssetManager() {
			log.add(name + ".load");
			ResourceManager.addTextureAtlas(ATLAS);
		}

		@Override
		public boolean initialize() {
			// throws unless the atlas queued by loadAssetManager has loaded
			ResourceManager.getAtlasRegion("cocoUI/enginetest/ok.png");
			log.add(name + ".init");
			return false;
		}

		@Override
		public void run() {
			runs++;
		}

		@Override
		public void onTouchEvent(MotionEvent e) {
			if (e.getAction() == MotionEvent.ACTION_UP)
				log.add(name + ".touch");
		}

		@Override
		public void release() {
			log.add(name + ".release");
			ResourceManager.unload(ATLAS);
		}
	}

	@Test
	public void stackLoadsBeforeInitializeGivesInputToTheTopAndReleasesLate() throws Exception {
		final Screen a = new Screen("a"), b = new Screen("b"), c = new Screen("c");
		onGl(() -> GameManager.ResetToRunModule(a));
		frames(5);
		assertEquals(Arrays.asList("a.load", "a.init"), log);

		onGl(() -> GameManager.forbidModule(b));
		frames(5);
		int aRuns = a.runs;
		click(10, 10);
		assertEquals(aRuns, a.runs);
		assertTrue(b.runs > 0);
		assertEquals(Arrays.asList("a.load", "a.init", "b.load", "b.init", "b.touch"), log);

		log.clear();
		onGl(() -> GameManager.forbidModule(null));
		frames(2);
		click(10, 10);
		assertEquals(Arrays.asList("b.release", "a.touch"), log);

		onGl(() -> GameManager.ChangeModule(null));
		frames(2);
		assertEquals(Collections.singletonList(a), GameManager.modules);

		log.clear();
		onGl(() -> GameManager.ResetToRunModule(c));
		frames(5);
		assertEquals(Arrays.asList("c.load", "a.release", "c.init"), log);
		assertEquals(Collections.singletonList(c), GameManager.modules);
	}
}
