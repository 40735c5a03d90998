/*
 * Starts a purchase when its view is clicked by calling checkUserToPurchase with the activity, pay
 * code, pay type and product id captured at construction. The constructor takes payType before
 * productId, matching the order of that call.
 */
package com.selrovan.mobilepay;

import android.app.Activity;
import android.view.View;

final class StartPayClickListener implements View.OnClickListener {
	private final Activity activity;
	private final int payCode;
	private final int productId;
	private final int payType;
	final Purchase purchase;

	StartPayClickListener(Purchase purchase, Activity activity, int payCode, int payType, int productId) {
		this.purchase = purchase;
		this.activity = activity;
		this.payCode = payCode;
		this.payType = payType;
		this.productId = productId;
	}

	@Override
	public final void onClick(View view) {
		this.purchase.checkUserToPurchase(activity, payCode,payType, productId);
	}
}
