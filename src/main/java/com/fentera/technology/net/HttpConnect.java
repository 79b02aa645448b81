/*
 * Sends one HTTP request on a new background thread and reports the outcome once through a
 * ConnectListener, as a success flag plus either the response body or a user-facing error message.
 * The public connect allows one retry; the private overload does the work and calls itself with
 * retry off when the server returns no valid status code. The listener is called on the worker
 * thread, so a caller that touches UI must switch threads itself. setDebug controls whether error
 * messages carry the status code or the exception text.
 */
package com.fentera.technology.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpConnect {
	
	private static final String CONNECT_ERROR = "网络连接失败，请检查网络";
	private static final String CONNECT_ERROR_0 = "请检查网络是否打开";
	private static final String CONNECT_ERROR_503 = "服务器正在维护，请稍候再试";

	/**
	 * Defaults to true, so error messages include detail until setDebug(false) is called; the flag
	 * is shared by every request.
	 */
	private static boolean DEBUG_CONNECT_MESSAGE = true;
	
	public static void connect(final Activity activity, final String connectURL, final String data, final ConnectListener listener){
		connect(activity, connectURL, data, listener, true);
	}
	
	private static void connect(final Activity activity, final String connectURL, final String data, final ConnectListener listener, final boolean retry){
		
		new Thread() {
			
			@Override
			public void run() {
				try
				{ 
					// Checked before any connection is opened, so an offline device gets the
					// network-off message at once instead of waiting for a timeout.
					if (!isNetAvailable(activity)) {
						listener.notify(false, CONNECT_ERROR_0);
						return;
					}
					
					URL url = new URL(connectURL); 
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					// Both timeouts are 20 000 ms; when one expires, the exception lands in the
					// generic catch below.
					conn.setReadTimeout(20*1000); // 20 秒
					conn.setConnectTimeout(20*1000);	
					conn.setDoInput(true); 
					conn.setDoOutput(true); 
					conn.setUseCaches(true); 
					// A null data string selects GET; any other string, including an empty one,
					// selects POST with that string as the body.
					if (data == null) {
						conn.setRequestMethod("GET"); 
					}else {
						conn.setRequestMethod("POST");
					}

					
	                if (data != null) {
	                	OutputStream os = conn.getOutputStream(); 
	                	DataOutputStream dos = new DataOutputStream(os);
						// getBytes encodes the body with the platform default charset.
						dos.write(data.getBytes());
						dos.flush();
						dos.close();
					}
	                
					// Blocks until the response headers arrive; HttpURLConnection returns -1 when
					// the reply is not valid HTTP, and that is the case that triggers the retry.
					int response = conn.getResponseCode();
					if(response == HttpURLConnection.HTTP_OK){	
						 InputStream is = conn.getInputStream();
						 BufferedReader reader=new BufferedReader(new InputStreamReader(is));
						 String buf = "";
						 String tmp;
						// readLine strips line terminators, so the lines of a multi-line body are
						// joined with no separator.
						while ( (tmp=reader.readLine()) != null) {
							buf += tmp;
						}
						reader.close();
						listener.notify(true, buf);
					}else if (response == 503) {
						listener.notify(false, CONNECT_ERROR_503);
					}else if (response == -1 && retry) {
						// retry after a short pause
						try {
							Thread.sleep(100);
						} catch (Exception ex) {
						}
						// Only one retry is made. It starts another thread, and this thread
						// ends without notifying.
						connect(activity, connectURL, data, listener, false);
					}
					else {
						if (DEBUG_CONNECT_MESSAGE) {
							listener.notify(false, CONNECT_ERROR + ": response: " + conn.getResponseCode());
						}else {
							listener.notify(false, CONNECT_ERROR);
						}
						
					}
						
				}catch (UnknownHostException e) {
					// An unresolvable host is reported with the same message as a 503 response.
					listener.notify(false, CONNECT_ERROR_503);
				}
				catch (Exception e) {
					if (DEBUG_CONNECT_MESSAGE) {
						listener.notify(false, CONNECT_ERROR + ": " + e.toString());
					}else {
						listener.notify(false, CONNECT_ERROR);
					}
				}
				
			}
		}.start();
	}
	
	/**
	 * Returns false when there is no active network, or when the active one reports itself
	 * unavailable.
	 */
	private static boolean isNetAvailable(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni=cm.getActiveNetworkInfo();
		if(ni!=null)
			return ni.isAvailable();
		else
			return false;
	}
	
	public static void setDebug(boolean debug) {
		DEBUG_CONNECT_MESSAGE = debug;
	}


}
