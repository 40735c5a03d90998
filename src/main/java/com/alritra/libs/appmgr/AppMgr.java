/*
 * Lazy singleton that only stores the context passed to setContext; mContext stays null until that
 * call, and each later call replaces it.
 */
package com.alritra.libs.appmgr;

import android.content.Context;

/**
 * Holds the game's context for the app services.
 */
public class AppMgr {
	private static AppMgr ins = null;
	Context mContext;

	public static AppMgr getInstance() {
		if (ins == null) {
			ins = new AppMgr();
		}
		return ins;
	}

	public void setContext(Context ctx) {
		mContext = ctx;
	}
}
