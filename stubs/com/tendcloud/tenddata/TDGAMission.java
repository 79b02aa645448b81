/*
 * Stand-in for TalkingData's mission statistics (a vendor jar, not served here): each call is
 * logged under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
	public static void onBegin(String missionId) {
		Log.i("TalkingData", "Mission.onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.i("TalkingData", "Mission.onCompleted " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		Log.i("TalkingData", "Mission.onFailed " + missionId + " " + cause);
	}
}
