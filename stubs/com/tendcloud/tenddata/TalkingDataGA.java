/*
 * Stand-in for TalkingData's game analytics SDK (a vendor jar, not served here): each call is
 * logged under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
	public static void onEvent(String eventId, Map<String, Object> eventData) {
		Log.i("TalkingData", "onEvent " + eventId + " " + eventData);
	}
}
