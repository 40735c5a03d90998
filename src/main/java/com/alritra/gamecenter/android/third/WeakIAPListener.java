/*
 * Handles SMS purchase callbacks by ignoring initialization and logging only the billing status
 * code.
 */
package com.alritra.gamecenter.android.third;

import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

class WeakIAPListener implements OnSMSPurchaseListener {

	private final String TAG = "IAPListener";

	@Override
	public void onInitFinish(int code) {
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		// The result map is never read.
		Log.d("china mobile",
				"billing finish, status code = " + code );
	}
}
