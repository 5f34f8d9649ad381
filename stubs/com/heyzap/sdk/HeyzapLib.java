// Stand-in for the Heyzap SDK (a check-in service, not rebuilt): logs what it is given.
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public class HeyzapLib {
	private static final String TAG = "HeyzapLib";

	public static void load(final Context pContext) {
		Log.i(TAG, "load " + pContext.getPackageName());
	}

	public static void checkin(final Context pContext, final String pMessage) {
		Log.i(TAG, "checkin " + pMessage);
	}
}
