package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the closed China Unicom woStore pay SDK: only the members the app calls. Billing
 * answers flag 2 (failed, unpaid) unless a test sets paid (flag 1).
 */
public class Utils {
	public static boolean paid = false;
	private static Utils ins = null;
	private UnipayPayResultListener initListener = null;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		if (ins == null)
			ins = new Utils();
		return ins;
	}

	public void initSDK(Context ctx, UnipayPayResultListener l) {
		initListener = l;
	}

	public void payOnline(Activity act, String paycode, String type, String orderId, UnipayPayResultListener l) {
		if (paid && initListener != null)
			l.PayResult(paycode, 1, 0, "paid");
		else
			l.PayResult(paycode, 2, 0, "unpaid");
	}
}
