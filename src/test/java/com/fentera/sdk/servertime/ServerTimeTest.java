package com.fentera.sdk.servertime;

import static org.junit.Assert.*;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {
	@Test
	public void theTimeComesFromTheTimeServer() throws Exception {
		long serverNow = 1000000000000L;
		HttpServer server = TimeServer.start(serverNow);
		System.setProperty("fentera.servertime.url", TimeServer.url(server));
		try {
			ServerTime.sync(Robolectric.buildActivity(Activity.class).setup().get());
			for (int i = 0; i < 100 && Math.abs(ServerTime.getTime() - serverNow) > 60000; i++) {
				Thread.sleep(50);
			}
			assertEquals(serverNow, ServerTime.getTime(), 60000);
		} finally {
			server.stop(0);
			System.clearProperty("fentera.servertime.url");
		}
	}
}
