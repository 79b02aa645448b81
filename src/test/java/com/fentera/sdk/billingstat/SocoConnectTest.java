package com.fentera.sdk.billingstat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SocoConnectTest {
	final BlockingQueue<String> answers = new ArrayBlockingQueue<String>(2);
	final StatListener listener = new StatListener() {
		public void payNotify(boolean success, int payType, int operatorId, String msg) {
			answers.add(success + " " + payType + " " + operatorId + " " + msg);
		}
	};

	private Activity unicomPhone() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460011234567890");
		return activity;
	}

	@Test
	public void theBillingTypeComesFromTheServersAnswer() throws Exception {
		HttpServer server = PayTypeServer.start();
		System.setProperty("fentera.paytype.url", PayTypeServer.url(server));
		try {
			SocoConnect.init(unicomPhone(), "g1", "c1", listener);
			assertEquals("true 1 2 {\"code\":100,\"payType\":1,\"msg\":\"ok\"}", answers.poll(10, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
			System.clearProperty("fentera.paytype.url");
		}
	}

	@Test
	public void withoutAGameIdNoBillingTypeIsGiven() {
		SocoConnect.init(unicomPhone(), "", "c1", listener);
		assertEquals("false 0 2 error of gameid or channelid", answers.poll());
	}
}
