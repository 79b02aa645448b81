/*
 * Stand-in for TalkingData's item statistics (a vendor jar, not served here): each call is
 * logged under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onPurchase(String item, int number, double price) {
		Log.i("TalkingData", "Item.onPurchase " + item + " " + number + " " + price);
	}

	public static void onUse(String item, int number) {
		Log.i("TalkingData", "Item.onUse " + item + " " + number);
	}
}
