/*
 * Runs one HTTP request per call on a new background thread and passes the result to a
 * ConnectListener. A 200 reply yields the response body, and any other outcome yields a
 * user-facing error message. A null body makes the request a GET, while any other body is sent as
 * UTF-8 in a POST. The active network is checked first, and a -1 response code gets one retry
 * after a short pause. The static debug flag controls whether failures carry the code or exception
 * text.
 */
package com.fentera.sdk.billingstat;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpConnect {
	private static final String CONNECT_ERROR_503 = "服务器正在维护，请稍候再试";
	private static final String CONNECT_ERROR_0 	= "请检查网络是否打开";
	private static final String CONNECT_ERROR = "网络连接失败，请检查网络";
	
	/**
	 * True by default, so failure messages include the HTTP code or exception text until
	 * setDebug(false) is called.
	 */
	private static boolean DEBUG_CONNECT_MESSAGE = true;
	
	
	/**
	 * Public entry point, called by SocoConnect with a null body, that starts with retry allowed.
	 */
	public static void connect(final Activity activity, final String connectURL, final String data, final ConnectListener listener) {
		connect(activity, connectURL, data, listener, true);
	}
	
	private static void connect(final Activity activity, final String connectURL, final String data, final ConnectListener listener, final boolean retry) {
		new Thread() {
			// The listener runs on this worker thread, so callers must post any UI work to the
			// main thread.
			public void run() {
				HttpURLConnection connection = null;
				try {
					// With no active network the listener gets the network-off message and no
					// connection is made.
					if(!isNetAvailable(activity)) {
						listener.notify(false, CONNECT_ERROR_0);
						return;
					}
					URL url = new URL(connectURL);
					connection = (HttpURLConnection)url.openConnection();
					connection.setReadTimeout(20000);
					connection.setConnectTimeout(20000);
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.setUseCaches(true);
					// The method follows the body: getOutputStream is only opened when there is a
					// body to send.
					if(data == null) {
						connection.setRequestMethod("GET");
					} else {
						connection.setRequestMethod("POST");
						OutputStream os = connection.getOutputStream();
						DataOutputStream dos = new DataOutputStream(os); 
						// Encoding as UTF-8 keeps every byte of non-ASCII characters.
						dos.write(data.getBytes("UTF-8"));
						dos.flush();
						dos.close();
					}
					int responseCode = connection.getResponseCode();
					if (responseCode == 200) {
						// The reply is decoded with the platform default charset, and readLine
						// drops line breaks, so multi-line bodies arrive joined.
						BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
						String line;
						String content="";
						while((line = reader.readLine()) != null) {
							content += line;
						}
						reader.close();
						listener.notify(true, content);
					} else if (responseCode == 503) {
						listener.notify(false, CONNECT_ERROR_503);
					} else if (responseCode == -1 && retry) {
						// no valid response: wait briefly and retry
						try {
							Thread.sleep(100);
						} catch (Exception e) {
							
						}
						// Passing false limits a request to two attempts; a second -1 ends in the
						// generic error branch.
						connect(activity, connectURL, data, listener, false);
					} else {
						if(DEBUG_CONNECT_MESSAGE) {
							listener.notify(false, CONNECT_ERROR + ": response: " + connection.getResponseCode());
						} else {
							listener.notify(false, CONNECT_ERROR);
						}
					}
				} catch (UnknownHostException e) {
					// A host name that cannot be resolved is reported with the same maintenance
					// message as an HTTP 503.
					listener.notify(false, CONNECT_ERROR_503);
				} catch (Exception e) {
					if(DEBUG_CONNECT_MESSAGE) {
						listener.notify(false, CONNECT_ERROR + ": " + e.toString());
					} else {
						listener.notify(false, CONNECT_ERROR);
					}
				} finally {
					// The retry opens its own connection, so disconnecting this one does not
					// affect it.
					if(connection != null) {
						connection.disconnect();
					}
				}
			}
		}.start();
	}
	
	/**
	 * Returns false when there is no active network, otherwise the active network's availability
	 * flag.
	 */
	private static boolean isNetAvailable(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}
	
	/**
	 * set debug log mode
	 */
	public static void setDebug(boolean debug) {
		DEBUG_CONNECT_MESSAGE = debug;
	}
}
