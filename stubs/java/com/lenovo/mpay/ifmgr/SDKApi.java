package com.lenovo.mpay.ifmgr;

import android.app.Activity;

/**
 * Stand-in for the closed Lenovo pay SDK: only the members the app calls. Billing answers
 * unpaid (1003, cancelled) unless a test sets paid; a paid answer hands back the signed request.
 */
public class SDKApi {
	public static boolean paid = false;
	private static String appId = null;

	public static void init(Activity act, int mode, String appid) {
		appId = appid;
	}

	public static void startPay(Activity act, String paramUrl, IPayResultCallback callback) {
		int i = paramUrl.lastIndexOf("&sign=");
		if (paid && appId != null && i > 0)
			callback.onPayResult(1001, paramUrl.substring(i + 6), paramUrl.substring(0, i));
		else
			callback.onPayResult(1003, null, "cancel");
	}
}
