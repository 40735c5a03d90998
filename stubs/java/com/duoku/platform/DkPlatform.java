/*
 * Pay succeeds only once paid is set and init has stored settings. The session id and login uid
 * are always null, and the lifecycle hooks are empty.
 */
package com.duoku.platform;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the closed Duoku platform SDK: only the members the app calls. The login service
 * is not rebuilt: login answers "cancelled" (1106). Billing answers unpaid unless a test sets paid.
 */
public class DkPlatform {
	public static boolean paid = false;
	private static DkPlatform ins = null;
	private DkPlatformSettings settings = null;
	private int orientation = 0;

	public static DkPlatform getInstance() {
		if (ins == null)
			ins = new DkPlatform();
		return ins;
	}

	public void init(Activity act, DkPlatformSettings appInfo) {
		settings = appInfo;
	}

	public void dkSetScreenOrientation(int orient) {
		orientation = orient;
	}

	public void dkLogin(Activity act, DkProCallbackListener.OnLoginProcessListener l) {
		l.onLoginProcess(1106);
	}

	public String dkGetSessionId() {
		return null;
	}

	public String dkGetLoginUid() {
		return null;
	}

	public void dkUniPayForCoin(Activity act, int ratio, String coinName, String orderId, int price,
			String extInfo, DkProCallbackListener.OnExitChargeCenterListener l) {
		l.doOrderCheck(paid && settings != null, orderId);
	}

	public void dkApplicationInit(Application app) {
	}

	public void dkGamePause(Activity act) {
	}

	public void dkResume(Activity act) {
	}
}
