/*
 * Cancel button shown after a network error on the pay request. It reports order id -1 with the
 * query code that PayRequestCallback derived from the error, then closes the dialog and
 * unregisters the SMS observer.
 */
package com.selrovan.mobilepay;

import android.view.View;

final class FailureCodeClickListener implements View.OnClickListener {
	private final int payCode;
	private final int queryCode;
	final PayRequestCallback owner;

	FailureCodeClickListener(PayRequestCallback requestCallback, int payCode, int queryCode) {
		this.owner = requestCallback;
		this.payCode = payCode;
		this.queryCode = queryCode;
	}

	@Override
	public final void onClick(View view) {
		this.owner.purchase.order.listener.onTransactionFinsh(-1, this.payCode, this.queryCode);
		this.owner.purchase.payDialog.dismiss();
		this.owner.purchase.unRegisterSMSObserver();
	}
}
