/*
 * Switches the content of the Purchase's pay dialog on this handler's thread according to the
 * message's what value, so callbacks can request a view change through sendHandlerMessage.
 * Messages 161, 163 and 164 swap in the info, title and button views. Message 162 swaps in the
 * phone tip view and also calls show. Each case makes the dialog non-cancelable first.
 */
package com.selrovan.mobilepay;

import android.os.Handler;
import android.os.Message;

final class PayDialogHandler extends Handler {
	final Purchase purchase;

	private PayDialogHandler(Purchase purchase) {
		this.purchase = purchase;
	}

	PayDialogHandler(Purchase purchase, byte b) {
		this(purchase);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 161:
			this.purchase.payDialog.setCancelable(false);
			this.purchase.payDialog.setContentLayout(this.purchase.infoView);
			break;
		case 162:
			this.purchase.payDialog.setCancelable(false);
			this.purchase.payDialog.setContentLayout(this.purchase.phoneTipView);
			this.purchase.payDialog.show();
			break;
		case 163:
			this.purchase.payDialog.setCancelable(false);
			this.purchase.titleView.setMessage("正在支付，请稍后...");
			this.purchase.payDialog.setContentLayout(this.purchase.titleView);
			break;
		case 164:
			this.purchase.payDialog.setCancelable(false);
			this.purchase.payDialog.setContentLayout(this.purchase.buttonView);
			break;
		// Any other what value leaves the dialog unchanged.
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
