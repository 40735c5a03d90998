/*
 * Closes the Purchase's pay dialog on click without notifying any listener or unregistering the
 * SMS observer.
 */
package com.selrovan.mobilepay;

import android.view.View;

/**
 * 关闭支付对话框的监听器
 * 
 */
final class DismissClickListener implements View.OnClickListener {
	final Purchase purchase;

	DismissClickListener(Purchase purchase) {
		this.purchase = purchase;
	}

	@Override
	public final void onClick(View view) {
		this.purchase.payDialog.dismiss();
	}
}
