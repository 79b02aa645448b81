package com.fentera.sdk;

import org.json.JSONObject;

/**
 * Result of RegistCode's code dialogs: the code typed, the server's data on success, and a text.
 */
public interface RegistListener {
	void notify(boolean success, String code, JSONObject data, String msg);
}
