package com.fentera.sdk;

/**
 * Result of HttpConnect.connect: the body on success, else an error text.
 */
public interface ConnectListener {
	void notify(boolean success, String data);
}
