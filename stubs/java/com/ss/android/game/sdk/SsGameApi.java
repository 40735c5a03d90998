package com.ss.android.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.ss.android.login.sdk.LogoutCallback;
import com.ss.android.login.sdk.StatusCallback;
import com.ss.android.sdk.pay.PayRequestData;
import com.ss.android.sdk.pay.SSPayCallback;

/**
 * Stand-in for the closed Toutiao game SDK: only the members the app calls. The login service is
 * not rebuilt: once init has given the client id, tryLogin signs the device in with a user id and
 * token made from that client id and the device's id, so the same device gets the same user;
 * before init it answers with an exception. Billing answers -1 (unpaid) unless a test sets paid (0).
 */
public class SsGameApi {
	public static boolean paid = false;
	private static String clientId = null;

	public static void init(Activity act, String id, String secret, String payKey) {
		clientId = id;
	}

	public static void tryLogin(Activity act, int type, StatusCallback callback) {
		if (clientId == null) {
			callback.onException(new IllegalStateException("SsGameApi.init was not called"));
			return;
		}
		String device = clientId + "|" + Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
		callback.onSuccess(Integer.toHexString((device + "#token").hashCode()), 1000000L + Math.floorMod(device.hashCode(), 9000000));
	}

	public static void tryPay(Activity act, PayRequestData data, SSPayCallback callback) {
		if (paid && clientId != null)
			callback.onPayResult(0, data.outTradeNo);
		else
			callback.onPayResult(-1, "unpaid");
	}

	/**
	 * Empty here; the Toutiao SDK uses this to take back the results of its own screens.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void tryLogout(LogoutCallback callback, boolean confirm) {
		callback.onSuccess(true);
	}
}
