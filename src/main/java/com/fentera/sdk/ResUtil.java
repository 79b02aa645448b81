package com.fentera.sdk;

import android.content.Context;

/**
 * Finds a resource id by type and name; 0 when there is none.
 */
public class ResUtil {
	public static int getId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
