/*
 * Cancel button for a rejected pay request: it reaches the order's listener through the owning
 * PayRequestCallback's Purchase, reports result 201 with order id -1, closes the dialog and
 * unregisters the SMS observer.
 */
package com.selrovan.mobilepay;

import android.view.View;

final class CloseFailureClickListener implements View.OnClickListener {
	private final int payCode;
	final PayRequestCallback owner;

	CloseFailureClickListener(PayRequestCallback requestCallback, int payCode) {
		this.owner = requestCallback;
		this.payCode = payCode;
	}

	@Override
	public final void onClick(View view) {
		this.owner.purchase.order.listener.onTransactionFinsh(-1, this.payCode, 201);
		this.owner.purchase.payDialog.dismiss();
		this.owner.purchase.unRegisterSMSObserver();
	}
}
