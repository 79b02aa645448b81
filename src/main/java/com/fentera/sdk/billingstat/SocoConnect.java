/*
 * Asks a server which billing type applies to a game and channel, then reports it to a
 * StatListener with an operator code taken from the SIM's subscriber ID. init stores the listener
 * and operator code in static fields, builds a GET URL and passes it to HttpConnect.connect. The
 * callback parses the JSON reply on the worker thread and calls payNotify. The static debug flag
 * adds log lines and passes server or connection text through in place of the generic error
 * message.
 */
package com.fentera.sdk.billingstat;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SocoConnect {
	private static final String ERROR = "网络连接失败";
	/** The billing-type server; the setting fentera.paytype.url points runs elsewhere. */
	private static final String SERVER_URL = "http://203.0.113.10:8080/manager/payTypeQuery.action";
	/**
	 * Read when the reply arrives, so a later init call sends reports for an earlier request to
	 * the newer listener.
	 */
	private static StatListener m_listener;
	private static int m_operatorID;
	/**
	 * Only setDebugMode sets this, and nothing here turns it off again.
	 */
	private static boolean m_bIsDebugMode;
	

	
	/**
	 * Maps subscriber-ID prefixes to operator codes 3, 2 and 1; a null ID or any other prefix
	 * gives 4.
	 */
	private static int getOperatorID(Context context) {
		String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith("46020")) {
	            return 3;
	        }
	        if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
	            return 2;
	        }
	        if (imsi.startsWith("46003") || imsi.startsWith("46005")|| imsi.startsWith("46011") ) {
	            return 1;
	        }
		}
		return 4;
	}
	
	/**
	 * 初始化计费SDK
	 * @param activity 调用activity
	 * @param gameid 游戏ID
	 * @param channelid 渠道ID
	 * @param listener 返回的信息
	 */
	public static void init(Activity activity, String gameid, String channelid, StatListener listener) {
		m_operatorID = getOperatorID(activity);
		m_listener = listener;
		// Null or empty IDs are reported at once on the caller's thread with pay type 0, before
		// any request is made.
		if(gameid == null || channelid == null || gameid.equals("") || channelid.equals("")) {
			m_listener.payNotify(false, 0, m_operatorID, "error of gameid or channelid");
			return;
		}
		// Values are appended without URL encoding, so the IDs must already be safe to place in a
		// query string.
		String requestURL = System.getProperty("fentera.paytype.url", SERVER_URL) + "?gameId=" + gameid + "&channelId=" + channelid + "&smsId=" + m_operatorID;
		if(m_bIsDebugMode) Log.d("SocoConnect", "<SocoConnect> URL: " + requestURL);
		HttpConnect.connect(activity, requestURL, null, new ConnectListener() {
			public void notify(boolean success, String msg) {
				// Stays 0 in every failure report.
				int payType = 0;
				if(success) {
					try {
						JSONObject object = new JSONObject(msg);
						int code = object.getInt("code");
						// Only code 100 counts as success, and the whole reply text goes to the
						// listener as its message.
						if (code == 100) {
							payType = object.getInt("payType");
							if(m_bIsDebugMode) Log.d("SocoConnect", "<SocoConnect> payType: " + payType);
							m_listener.payNotify(true, payType, m_operatorID, msg);
						} else {
							if(m_bIsDebugMode) {
								// A reply without a msg field throws JSONException here and ends
								// in the catch below.
								Log.d("SocoConnect", "<SocoConnect> ERROR: " + object.getString("msg"));
								m_listener.payNotify(false, payType, m_operatorID, object.getString("msg"));
							} else {
								m_listener.payNotify(false, payType, m_operatorID, ERROR);
							}
						}
					} catch (JSONException e) {
						// Also reached when the body is not JSON or lacks code or payType.
						if(m_bIsDebugMode) {
							Log.d("SocoConnect", "<SocoConnect> JSON FORMAT ERROR: " + msg);
							m_listener.payNotify(false, payType, m_operatorID, msg);
						} else {
							m_listener.payNotify(false, payType, m_operatorID, ERROR);
						}
					}
				} else {
					// Connection failures carry HttpConnect's error text in debug mode, otherwise
					// the generic message.
					if(m_bIsDebugMode) {
						Log.d("SocoConnect", "<SocoConnect> Connect ERROR: " + msg);
						m_listener.payNotify(false, payType, m_operatorID, msg);
					} else {
						m_listener.payNotify(false, payType, m_operatorID, ERROR);
					}
				}
			}
		});
	}

	/**
	 * 开启调试模式
	 */
	public static void setDebugMode() {
		m_bIsDebugMode = true;
	}
}
