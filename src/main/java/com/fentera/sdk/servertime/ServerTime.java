package com.fentera.sdk.servertime;

import android.app.Activity;

/**
 * The server's clock. sync asks the time server, whose address is the setting
 * fentera.servertime.url (this machine by default); getTime is the local clock moved by the
 * difference last found, or the local clock itself before any answer.
 */
public class ServerTime {
	private static long offset = 0;

	public static void sync(Activity activity) {
		String url = System.getProperty("fentera.servertime.url", "http://127.0.0.1:8087/servertime");
		HttpConnect.connect(activity, url, new ConnectListener() {
			public void notify(boolean success, String data) {
				if (success) {
					try {
						offset = Long.parseLong(data.trim()) - System.currentTimeMillis();
					} catch (NumberFormatException e) {
					}
				}
			}
		});
	}

	public static long getTime() {
		return System.currentTimeMillis() + offset;
	}
}
