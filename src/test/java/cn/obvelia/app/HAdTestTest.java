package cn.obvelia.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.norrirex.api.game.ad.CounterStore;
import cn.norrirex.api.game.main.SS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HAdTestTest {
	private static void assertLogged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hh")) {
			if (item.msg.equals(text)) {
				return;
			}
		}
		fail("not logged: " + text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachButtonReachesTheEngineAndTheListenersHearBack() {
		Robolectric.buildService(SS.class).create();
		for (Class<? extends Activity> type : new Class[] { HAdTest.class, HAdTest2.class }) {
			Activity activity = Robolectric.buildActivity(type).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			String name = type.getSimpleName();
			assertLogged(name + " interval onAdInitSucessed chaping");
			assertLogged(name + " native onAdInitSucessed native");
			assertLogged(name + " floatwin onAdInitSucessed floatwin");
			assertLogged(name + " video initSuccess video");

			int shown = CounterStore.getInt(activity, CounterStore.BN_SHOW, 0);
			click(activity, 101);
			assertLogged(name + " banner onAdPresent banner");
			assertEquals(shown + 1, CounterStore.getInt(activity, CounterStore.BN_SHOW, 0));
			click(activity, 102);
			assertLogged("SS banner removed");
			click(activity, 103);
			assertLogged("SS banner visible=true");
			click(activity, 104);
			assertLogged("SS banner visible=false");
			click(activity, 105);
			assertLogged(name + " interval onAdClosed chaping");
			click(activity, 106);
			assertLogged(name + " native onAdPresent native");
			click(activity, 107);
			assertLogged("SS native removed");
			click(activity, 108);
			assertLogged(name + " floatwin onAdPresent floatwin");
			click(activity, 109);
			assertLogged(name + " video onAdStart");
			assertLogged(name + " video onAdEnd video");

			activity.onBackPressed();
			AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(exit.isShowing());
			assertFalse(activity.isFinishing());
			exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(activity.isFinishing());
		}
	}
}
