/*
 * Sends a POST to a given URL on a new background thread and reports the outcome to a
 * ConnectListener as a success flag plus either the response body or an error message. The
 * three-argument connect enables one retry. The private overload does the work: it checks
 * connectivity through the Activity's ConnectivityManager, opens the connection, maps the response
 * code to a message, and disconnects in finally. A static debug flag set by setDebug and shared by
 * all calls decides whether failure messages carry the response code or exception text.
 */
package com.fentera.sdk.servertime;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpConnect {
	/**
	 * Read by each request thread when it reports a failure; true appends the response code or
	 * exception text to CONNECT_ERROR.
	 */
	private static boolean DEBUG_CONNECT_MESSAGE = true;
	private static final String CONNECT_ERROR = "网络连接失败，请检查网络";
	private static final String CONNECT_ERROR_0 = "请检查网络是否打开";
	private static final String CONNECT_ERROR_503 = "服务器正在维护，请稍候再试";

	/**
	 * Each call starts its own thread, so the listener is always notified from a background
	 * thread. Each attempt notifies it once, except on a first code -1, which is retried once.
	 */
	protected static void connect(final Activity activity, final String connectURL,
			final ConnectListener listener) {
		connect(activity, connectURL, listener, true);
	}

	/**
	 * retry is true only for the first attempt; the nested call on code -1 passes false, so one
	 * public call starts at most two requests, each on its own thread.
	 */
	private static void connect(final Activity activity, final String connectURL,
			final ConnectListener listener, final boolean retry) {
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					// Fails without opening a connection when no active network is available; the
					// return still passes through finally with conn null.
					if (!isNetAvailable(activity)) {
						listener.notify(false, CONNECT_ERROR_0);
						return;
					}
					conn = (HttpURLConnection) new URL(
							connectURL).openConnection();
					conn.setReadTimeout(20000);
					conn.setConnectTimeout(20000);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(true);
					conn.setRequestMethod("POST");
					// getResponseCode sends the request and blocks for up to the 20-second
					// timeouts; -1 means no valid HTTP status could be read.
					int code = conn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK) {
						BufferedReader in = new BufferedReader(
								new InputStreamReader(conn.getInputStream()));
						String inputLine;
						// Lines are joined without their line breaks, so a body of "a\nb" reaches
						// the listener as "ab".
						String result = "";
						while ((inputLine = in.readLine()) != null) {
							result += inputLine;
						}
						in.close();
						listener.notify(true, result);
					} else if (code == 503) { //服务器正在维护
						listener.notify(false, CONNECT_ERROR_503);
					} else if (code == -1 && retry) {
						try {
							Thread.sleep(100);
						} catch (Exception e) {}
						// The retry runs on a fresh thread, and this thread's finally then
						// disconnects its own connection; this attempt sends no notification
						// itself.
						connect(activity, connectURL, listener, false);
					} else if (DEBUG_CONNECT_MESSAGE) {
						listener.notify(false, CONNECT_ERROR + ": response: "
								+ conn.getResponseCode());
					} else {
						listener.notify(false, CONNECT_ERROR);
					}
				} catch (UnknownHostException e) {
					// An unresolvable host is reported with the same message as an HTTP 503
					// response.
					listener.notify(false, CONNECT_ERROR_503);	//服务器维护, 连接不上返回
				} catch (Exception e) {
					if (DEBUG_CONNECT_MESSAGE) {
						listener.notify(false, CONNECT_ERROR + ": " + e.toString());
					} else {
						listener.notify(false, CONNECT_ERROR);
					}
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	private static boolean isNetAvailable(Activity activity) {
		ConnectivityManager connectivity = (ConnectivityManager)
				activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// With no active network, info is null and the result is false.
		return info != null ? info.isAvailable() : false;
	}

	public static void setDebug(boolean show) {
		DEBUG_CONNECT_MESSAGE = show;
	}
}
