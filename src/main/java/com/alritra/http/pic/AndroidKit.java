/*
 * Fetches the context from CAppBridge on every call. isWifi is true only when an active network
 * exists and its type is Wi-Fi; no active network or no ConnectivityManager gives false.
 */
package com.alritra.http.pic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alritra.game.main.CAppBridge;

/**
 * The app context and whether the network in use is Wi-Fi (the image loader picks its pool by it).
 */
public class AndroidKit {
	public static Context getContext() {
		return CAppBridge.getins().getContext();
	}

	public static boolean isWifi() {
		ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
