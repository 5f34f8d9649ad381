// Stand-in for AndEngine GLES1 (no registry serves it): the engine's log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void d(final String pMessage) {
		Log.d("AndEngine", pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "AndEngine", pThrowable);
	}
}
