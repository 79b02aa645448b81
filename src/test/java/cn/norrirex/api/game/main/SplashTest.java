package cn.norrirex.api.game.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.obvelia.app.HAdTest;
import cn.obvelia.app.HAdTest2;
import com.fentera.veggies3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION };

	@Before
	public void noEngine() {
		SS.instance = null;
	}

	/** Runs the main looper until the activity starts another one, for at most 5 s. */
	static Intent awaitNext(Activity activity) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void grantedPermissionsConnectTheSdkAndOpenTheSuccessActivity() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
		assertEquals(1024, asked.requestCode);
		assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(asked.requestedPermissions));
		shadowOf(splash).getNextStartedActivity(); // the system's permission screen

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[] { 0, 0, 0 });
		Intent engine = shadowOf(splash).getNextStartedService();
		assertEquals(SS.class.getName(), engine.getComponent().getClassName());
		Robolectric.buildService(SS.class, engine).create();

		Intent next = awaitNext(splash);
		assertEquals(splash.getString(R.string.hh_splash_successed_name), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void refusedPermissionsOpenTheFailedActivityWithoutTheSdk() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[] { 0, -1, 0 });
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(splash.getString(R.string.hh_splash_failed_name), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedService());
	}

	@Test
	public void withoutTheEngineTheSplashOpensTheFailedActivity() throws Exception {
		Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
		cn.norrirex.api.game.AdManager.showSplash(splash, HAdTest.class, HAdTest2.class);
		assertEquals(HAdTest2.class.getName(), awaitNext(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
