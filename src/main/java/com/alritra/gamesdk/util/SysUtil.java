/*
 * Reads the version name from the package manager; any failure, such as a null context, returns ""
 * instead of throwing.
 */
package com.alritra.gamesdk.util;

import android.content.Context;

public class SysUtil {
	/** The app's version name, or "" if unknown. */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
