package com.fentera.support.pay;

/** Confirm or cancel of a login, share or exit dialog. */
public interface DialogListener {
	void confirm();

	void cancel();
}
