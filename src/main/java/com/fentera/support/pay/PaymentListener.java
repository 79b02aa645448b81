package com.fentera.support.pay;

/** Result of a purchase or a rewarded video. */
public interface PaymentListener {
	void payNotify(boolean success, String msg);
}
