/*
 * Stand-in for the channel's billing service, which can't be had here. No payment can be made, so
 * every order is answered unpaid, later on the main thread as a real service answers. It keeps the
 * orders it has on record as paid; only a test's own call (recordPaid) adds one, as if a payment
 * had gone through and its answer been lost.
 */
package com.fentera.sdk.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BillingService {
	public interface Callback {
		void onResult(boolean paid);
	}

	private static final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());

	public static void pay(Activity activity, String orderId, String item, int price, final Callback callback) {
		Log.i("Billing", "pay " + orderId + " " + item + " " + price);
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false));
	}

	public static boolean isPaid(String orderId) {
		return paid.contains(orderId);
	}

	public static void recordPaid(String orderId) {
		paid.add(orderId);
	}
}
