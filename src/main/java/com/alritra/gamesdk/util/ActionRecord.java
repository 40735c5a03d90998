/*
 * Posts an order cancel to URL_CANCEL_ORDER, with the common fields from packArgs. No listener is
 * given, so the caller never learns whether the post arrived.
 */
package com.alritra.gamesdk.util;

import android.os.Bundle;

import com.alritra.gamesdk.config.AlriTraServer;

/** Tells the pay server that an order ended without payment. */
public class ActionRecord {
	/** cancelType: 0 a failure, 1 a cancel by the user. */
	public static void cancelOrder(String orderId, String payType, String reason, int cancelType) {
		SDKLog.d("ActionRecord", "cancel order " + orderId + " " + payType + " " + reason + " " + cancelType);
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("orderId", orderId);
		parameters.putString("payType", payType);
		parameters.putString("reason", reason);
		// Sent as text; for example, 1 becomes "1".
		parameters.putString("cancelType", String.valueOf(cancelType));
		Util.sendMsg(AlriTraServer.URL_CANCEL_ORDER, parameters, null, null);
	}
}
