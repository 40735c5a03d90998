/*
 * Every method body is empty except isRealSDK, which reports false, so init, login,
 * extendInterface and switchLogin ignore their arguments.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;

import com.alritra.gamesdk.api.AlriTra;

public class WifiKey {

	public static boolean isRealSDK() {
		return false;
	}

	public static void init(Activity active, AlriTra.LoginListener listener) {

	}

	public static void login() {

	}

	public static void extendInterface(String params) {

	}

	public static void switchLogin() {

	}
}
