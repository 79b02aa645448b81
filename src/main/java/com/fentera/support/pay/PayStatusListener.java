package com.fentera.support.pay;

/** Reports an order the billing service answered but the game never granted. */
public interface PayStatusListener {
	void onPayStatus(boolean result, String paycode, PayInfo payInfo);
}
