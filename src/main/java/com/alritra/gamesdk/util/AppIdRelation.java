/*
 * Stores the app's label as _appName, read through the game's activity, so getAct must already be
 * set.
 */
package com.alritra.gamesdk.util;

import com.alritra.gamesdk.api.AlriTra;

/** Settings that depend on the game. */
public class AppIdRelation {
	public static void setGameRelation() {
		// the game's name goes with the SDK's requests and logs
		AlriTra._appName = String.valueOf(AlriTra.getAct().getApplicationInfo().loadLabel(AlriTra.getAct().getPackageManager()));
	}
}
