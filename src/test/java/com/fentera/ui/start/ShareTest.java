package com.fentera.ui.start;

import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.fentera.GameEngine.GameManager;
import com.fentera.desktop.DesktopPlatform;
import com.fentera.support.pay.DialogListener;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_COMINGSOON;
import com.fentera.ui.UI_Tip;
import com.fentera.ui.UI_pinglun;
import com.fentera.ui.UI_share;
import com.fentera.ui.UI_showawardRenwu;
import com.fentera.ui.UI_xuanguan_da;
import com.fentera.util.platform.Platform;

import org.junit.Test;

public class ShareTest {
	@Test
	public void aConfirmedShareAndARatingGiveTheirGemsOnce() throws Exception {
		Reach.worldSelect(() -> {
			GameData.addgem(-GameData.getgem());
			GameData.isfenxiang[1] = true;
			GameData.pinglun = 0;
		});
		onGl(() -> {
			// the desktop has no share service: this one confirms every share on the next frame
			Platform.platform = new DesktopPlatform() {
				@Override
				public void share(String title, String content, DialogListener dialog) {
					Gdx.app.postRunnable(() -> dialog.confirm());
				}
			};
			GameManager.forbidModule(new UI_share(1));
		});
		Reach.top(UI_share.class);
		clickWidget("button_share");
		Reach.top(UI_showawardRenwu.class);
		clickWidget("button_close");
		onGl(() -> GameManager.forbidModule(new UI_pinglun()));
		Reach.top(UI_pinglun.class);
		clickWidget("button_uw_0");
		Reach.top(UI_xuanguan_da.class);
		onGl(() -> GameData.getInstance().load());
		assertEquals(300, GameData.getgem());
		assertFalse(GameData.isfenxiang[1]);
		assertEquals(-1, GameData.pinglun);
	}

	@Test
	public void noticesCloseOnceOnRelease() throws Exception {
		UI_xuanguan_da w = Reach.worldSelect(() -> {
		});
		onGl(() -> GameManager.forbidModule(new UI_COMINGSOON()));
		Reach.top(UI_COMINGSOON.class);
		clickWidget("helpclose");
		assertSame(w, Reach.top(UI_xuanguan_da.class));
		onGl(() -> GameManager.forbidModule(new UI_Tip()));
		UI_Tip tip = Reach.top(UI_Tip.class);
		onGl(() -> start().touchDown(240, 400, 0, 0));
		frames(2);
		assertSame(tip, Reach.top(UI_Tip.class));
		onGl(() -> start().touchUp(240, 400, 0, 0));
		assertSame(w, Reach.top(UI_xuanguan_da.class));
	}
}
