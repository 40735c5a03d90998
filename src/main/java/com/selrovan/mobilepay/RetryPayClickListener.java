/*
 * Retry button offered when the server rejects a pay request with a non-zero status. It reruns
 * checkUserToPurchase on the owning callback's Purchase with the context, pay code, pay type and
 * product id captured at construction.
 */
package com.selrovan.mobilepay;

import android.content.Context;
import android.view.View;

final class RetryPayClickListener implements View.OnClickListener {
	private final Context context;
	private final int payCode;
	private final int payType;
	private final int productId;
	final PayRequestCallback owner;

	RetryPayClickListener(PayRequestCallback requestCallback, Context context, int payCode, int payType, int productId) {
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
