package com.fentera.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegistCodeTest {
	HttpServer server;
	Activity activity;
	final BlockingQueue<String> answers = new ArrayBlockingQueue<String>(4);
	final RegistListener listener = new RegistListener() {
		public void notify(boolean success, String code, JSONObject data, String msg) {
			answers.add(success + " " + code + " " + data + " " + msg);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = PrivilegeServer.start();
		System.setProperty("fentera.privilege.url", PrivilegeServer.url(server));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty("fentera.privilege.url");
	}

	/** Types the code into the dialog now showing, confirms, and returns the listener's answer. */
	private String enter(String code) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		RegistCode.editView.setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return answers.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void theCodeServerRefusesActivationAndPrivilegeCodes() throws Exception {
		RegistCode.inputRegistCode(activity, "g1", "c1", listener);
		assertEquals("false null null 无效", enter("ACT-123"));
		assertFalse(RegistCode.isRegisted(activity));

		RegistCode.inputVipCode(activity, "g1", "c1", listener);
		assertEquals("false null null 无效", enter("VIP-456"));
		RegistCode.inputVipCode(activity, new String[][] { { "VIP-456" } }, "g1", "c1", listener);
		assertEquals("false null null 无效", enter("VIP-456"));
		assertFalse(RegistCode.isRegisted(activity));
	}

	@Test
	public void aCodeServerThatCannotBeReachedGrantsNothing() throws Exception {
		server.stop(0);
		RegistCode.inputRegistCode(activity, "g1", "c1", listener);
		assertTrue(enter("ACT-123").startsWith("false null null "));
		assertFalse(RegistCode.isRegisted(activity));
	}
}
