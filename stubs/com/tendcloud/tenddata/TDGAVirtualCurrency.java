/*
 * Stand-in for TalkingData's virtual-currency statistics (a vendor jar, not served here): each
 * call is logged under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
	public static void onChargeSuccess(String orderId) {
		Log.i("TalkingData", "VirtualCurrency.onChargeSuccess " + orderId);
	}

	public static void onReward(double amount, String reason) {
		Log.i("TalkingData", "VirtualCurrency.onReward " + amount + " " + reason);
	}
}
