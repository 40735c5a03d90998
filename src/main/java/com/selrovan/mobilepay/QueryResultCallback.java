/*
 * Maps the server's reply to a payment-status query onto a result for the listener, keyed by the
 * pay code given at construction. With status 0, order status 1 reports 177, and order status 0 or
 * 2 reports 178. A non-zero status or any request error reports 180.
 */
package com.selrovan.mobilepay;

import com.selrovan.mobilepay.util.Logger;
import com.selrovan.mobilepay.listener.OnPurchaseListener;
import com.selrovan.mobilepay.model.OrderStatus;
import com.selrovan.mobilepay.request.ResultCallback;

/**
 * 支付结果查询回调接口
 * 
 */
final class QueryResultCallback implements ResultCallback {
	private final OnPurchaseListener listener;
	private final int payCode;
	final Purchase purchase;

	QueryResultCallback(Purchase purchase, OnPurchaseListener listener, int payCode) {
		this.purchase = purchase;
		this.listener = listener;
		this.payCode = payCode;
	}

	@Override
	public final void onSuccess(Object obj) {

		OrderStatus orderStatusBean = (OrderStatus) obj;
		Logger.log(Purchase.TAG, "query ok!");

		if (orderStatusBean.status == 0) {
			Logger.log(Purchase.TAG, "queryCode is:" + orderStatusBean.orderStatus);

			if (orderStatusBean.orderStatus == 1) {
				this.listener.onQueryFinish(this.payCode, 177);
			} else if (orderStatusBean.orderStatus == 0) {
				this.listener.onQueryFinish(this.payCode, 178);
			} else if (orderStatusBean.orderStatus == 2) {
				this.listener.onQueryFinish(this.payCode, 178);
			}
			
		}else{
			this.listener.onQueryFinish(this.payCode, 180);
		}

	}

	@Override
	public final void onError(int errorCode) {
		this.listener.onQueryFinish(this.payCode, 180);
	}

}
