package com.fentera.sdk.billingstat;

/**
 * Result of SocoConnect.init: the billing type for the SIM's operator.
 */
public interface StatListener {
	void payNotify(boolean success, int payType, int operatorId, String msg);
}
