/*
 * Retry button offered after a network error on the pay request. It restarts the whole purchase
 * flow through checkUserToPurchase with the same context, pay code, pay type and product id,
 * reaching the Purchase via the owning callback.
 */
package com.selrovan.mobilepay;

import android.content.Context;
import android.view.View;

final class RetryNetworkPayClickListener implements View.OnClickListener {
	private final Context context;
	private final int payCode;
	private final int payType;
	private final int productId;
	final PayRequestCallback owner;

	RetryNetworkPayClickListener(PayRequestCallback requestCallback, Context context, int payCode, int payType, int productId) {
		this.owner = requestCallback;
		this.context = context;
		this.payCode = payCode;
		this.payType = payType;
		this.productId = productId;
	}

	@Override
	public final void onClick(View view) {
		this.owner.purchase.checkUserToPurchase(this.context, this.payCode,this.payType, this.productId);
	}
}
