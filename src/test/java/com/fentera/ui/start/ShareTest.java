package com.fentera.ui.start;

import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.fentera.GameEngine.GameManager;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_COMINGSOON;
import com.fentera.ui.UI_Tip;
import com.fentera.ui.UI_pinglun;
import com.fentera.ui.UI_share;
import com.fentera.ui.UI_showawardRenwu;
import com.fentera.ui.UI_xuanguan_da;
import com.fentera.util.platform.Platform;
import com.fentera.veggies3.AndroidPlatform;
import com.fentera.veggies3.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game on the desktop's host, with the Android platform of an activity that Robolectric runs. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Test
	public void aConfirmedShareAndARatingGiveTheirGemsOnce() throws Exception {
		Reach.worldSelect(() -> {
			GameData.addgem(-GameData.getgem());
			GameData.isfenxiang[1] = true;
			GameData.isfenxiang[2] = true;
			GameData.pinglun = 0;
		});
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
		final AndroidPlatform android = new AndroidPlatform(activity);
		onGl(() -> {
			Platform.platform = android;
			GameManager.forbidModule(new UI_share(2));
		});
		// nothing on the device can share: the share is cancelled
		Reach.top(UI_share.class);
		clickWidget("button_share");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		Reach.top(UI_xuanguan_da.class);
		assertEquals(0, GameData.getgem());

		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = app.activityInfo.name = "share.app";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
		onGl(() -> GameManager.forbidModule(new UI_share(1)));
		Reach.top(UI_share.class);
		clickWidget("button_share");
		shadowOf(Looper.getMainLooper()).idle();
		Intent sheet = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
		assertEquals(GameData.fenxiang2[4], ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(activity).receiveResult(sheet, Activity.RESULT_CANCELED, null);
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
