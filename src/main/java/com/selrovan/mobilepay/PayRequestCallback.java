/*
 * Handles the server reply to a pay request. A status 0 reply saves the order id and SMS content
 * into the shared order and moves on to the SMS payment interface. A failure status or a request
 * error fills the info view with a message plus retry and cancel buttons, then posts message 161
 * so the dialog shows that view. The constructor arguments are kept only to rebuild those
 * listeners.
 */
package com.selrovan.mobilepay;

import android.content.Context;

import com.selrovan.mobilepay.util.Logger;
import com.selrovan.mobilepay.model.OrderObject;
import com.selrovan.mobilepay.request.ResultCallback;

final class PayRequestCallback implements ResultCallback {
	private final Context context;
	private final int payCode;
	private final int payType;
	private final int productId;
	final Purchase purchase;

	PayRequestCallback(Purchase purchase, Context context, int payCode, int payType, int productId) {
		this.purchase = purchase;
		this.context = context;
		this.payCode = payCode;
		this.payType = payType;
		this.productId = productId;
	}

	@Override
	public final void onSuccess(final Object result) {
		final OrderObject orderObject = (OrderObject) result;
		if (orderObject.status == 0) {
			// The order fields are set before showSMSPaymentInterface, and SyncPayInfoCallback
			// later reads orderId from this same order.
			this.purchase.order.orderId = orderObject.orderId;
			this.purchase.order.sms = orderObject.sms;
			Logger.log(Purchase.TAG, orderObject.toString());
			this.purchase.showSMSPaymentInterface(this.context, orderObject.sms);
		} else {
			Logger.log(Purchase.TAG, "the error msg is:" + orderObject.message);
			this.purchase.infoView.setMessage("申请支付失败，检查网络后重试");
			this.purchase.infoView.setRetryListener(new RetryPayClickListener(this, this.context, this.payCode, this.payType, this.productId));
			this.purchase.infoView.setCancelListener(new CloseFailureClickListener(this, this.payCode));
			this.purchase.sendHandlerMessage(161);
		}
	}

	@Override
	public final void onError(int errorCode) {
		if (errorCode == 225) {
			Logger.log(Purchase.TAG, "申请支付,无网络");
			this.purchase.infoView.setMessage("您未能成功联网，请检查网络后重试");
		} else if (errorCode == 226) {
			Logger.log(Purchase.TAG, "申请支付,网络错误,网络链接超时");
			this.purchase.infoView.setMessage("网络错误,检查网络后重试");
		} else if (errorCode == 227) {
			Logger.log(Purchase.TAG, "申请支付,网络错误,服务器响应错误");
			this.purchase.infoView.setMessage("与服务器链接失败,检查网络后重试");
		} else if (errorCode == 229) {
			Logger.log(Purchase.TAG, "申请支付,网络错误,参数解析错误");
			this.purchase.infoView.setMessage("网络错误,参数解析错误");
		}
		// Purchase maps the error code here, so a later cancel reports which failure happened
		// rather than a fixed code.
		int queryCode = this.purchase.getPayErrorCode(errorCode);
		this.purchase.infoView.setRetryListener(new RetryNetworkPayClickListener(this, this.context, this.payCode, this.payType, this.productId));
		this.purchase.infoView.setCancelListener(new FailureCodeClickListener(this, this.payCode, queryCode));
		this.purchase.sendHandlerMessage(161);
	}
}
