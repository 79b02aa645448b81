package com.fentera.support.pay;

/** Makes a fresh order id for each purchase. */
public class PayID {
	private static long last;

	public static synchronized String getOrderID() {
		long id = Math.max(System.currentTimeMillis(), last + 1);
		last = id;
		return String.valueOf(id);
	}
}
