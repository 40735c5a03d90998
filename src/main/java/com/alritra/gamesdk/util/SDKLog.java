/*
 * Thin wrapper over android.util.Log. String.valueOf turns a null message into "null", so a null
 * never reaches the platform logger.
 */
package com.alritra.gamesdk.util;

import android.util.Log;

/** The SDK's log. */
public class SDKLog {
	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
