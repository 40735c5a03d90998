/*
 * Both hooks are empty here.
 */
package com.chinaMobile;

import android.content.Context;

/** Stand-in for the closed China Mobile statistics agent: only the members the app calls. */
public class MobileAgent {
	public static void onPause(Context ctx) {
	}

	public static void onResume(Context ctx) {
	}
}
