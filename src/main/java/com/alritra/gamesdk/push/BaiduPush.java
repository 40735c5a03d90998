/*
 * A lazily made singleton; startPushService writes a debug log naming the app's package.
 */
package com.alritra.gamesdk.push;

import android.content.Context;

import com.alritra.gamesdk.util.SDKLog;

/** Baidu push, chosen by TYPushManager when the Baidu push SDK is in the app. */
public class BaiduPush {
	private static BaiduPush ins = null;

	public static BaiduPush getInstance() {
		if (ins == null) {
			ins = new BaiduPush();
		}
		return ins;
	}

	public void startPushService(Context appContext) {
		SDKLog.d("push", "baidu push start for " + appContext.getPackageName());
	}
}
