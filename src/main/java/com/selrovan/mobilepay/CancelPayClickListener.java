/*
 * Handles the user cancelling the pay dialog by reporting a finished transaction with order id -1
 * and result 161 for this pay code, then closing the dialog and unregistering the SMS observer.
 */
package com.selrovan.mobilepay;

import android.view.View;

import com.selrovan.mobilepay.listener.OnPurchaseListener;

final class CancelPayClickListener implements View.OnClickListener {
	private final OnPurchaseListener listener;
	private final int payCode;
	final Purchase purchase;

	CancelPayClickListener(Purchase purchase, OnPurchaseListener listener, int payCode) {
		this.purchase = purchase;
		this.listener = listener;
		this.payCode = payCode;
	}

	@Override
	public final void onClick(View view) {
		this.listener.onTransactionFinsh(-1, this.payCode, 161);
		this.purchase.payDialog.dismiss();
		this.purchase.unRegisterSMSObserver();
	}
}
