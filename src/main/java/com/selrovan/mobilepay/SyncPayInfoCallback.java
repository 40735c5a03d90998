/*
 * Handles each reply while payment status is synced with the server after the SMS step. A
 * confirmed order (status 0, order status 1) finishes the transaction with 177. A pending order
 * (order status 0) or a request error schedules another sync five seconds later while syncCount is
 * below 10. Every other outcome finishes with 178, and an exhausted error retry reports a mapped
 * error code. Each finishing path also unregisters the SMS observer.
 */
package com.selrovan.mobilepay;

import com.selrovan.mobilepay.util.Logger;
import com.selrovan.mobilepay.model.OrderStatus;
import com.selrovan.mobilepay.request.ResultCallback;

/**
 * 支付结果同步回调接口
 * 
 */
final class SyncPayInfoCallback implements ResultCallback {

	final Purchase purchase;

	SyncPayInfoCallback(Purchase purchase) {
		this.purchase = purchase;
	}

	@Override
	public final void onSuccess(Object obj) {

		OrderStatus orderStatusBean = (OrderStatus) obj;
		Logger.log(Purchase.TAG, "sync ok! we got the result");

		if (orderStatusBean.status == 0) {
			Logger.log(Purchase.TAG, "queryCode is:"
					+ orderStatusBean.orderStatus);

			if (orderStatusBean.orderStatus == 1) {
				this.purchase.order.listener.onTransactionFinsh(
						this.purchase.order.orderId, this.purchase.order.payCode,
						177);
				this.purchase.unRegisterSMSObserver();
			} else if (orderStatusBean.orderStatus == 0) {
				// syncCount is only read here, so retries stop only once other code has raised it
				// to 10.
				if (this.purchase.syncCount < 10) {
					Logger.log(Purchase.TAG, "sync payInfo with server again");
					// This posts empty message 0 to timeoutHandler after 5000 ms, and nothing is
					// reported to the listener yet.
					this.purchase.timeoutHandler.sendEmptyMessageDelayed(0, 5000L);
				} else {
					this.purchase.order.listener.onTransactionFinsh(
							this.purchase.order.orderId, this.purchase.order.payCode,
							178);
					this.purchase.unRegisterSMSObserver();
				}
			} else if (orderStatusBean.orderStatus == 2) {
				this.purchase.order.listener.onTransactionFinsh(
						this.purchase.order.orderId, this.purchase.order.payCode,
						178);
				this.purchase.unRegisterSMSObserver();
			} else {
				this.purchase.order.listener.onTransactionFinsh(
						this.purchase.order.orderId, this.purchase.order.payCode,
						178);
				this.purchase.unRegisterSMSObserver();
			}
		}else{
			this.purchase.order.listener.onTransactionFinsh(
					this.purchase.order.orderId, this.purchase.order.payCode,
					178);
			this.purchase.unRegisterSMSObserver();
		}

	}

	@Override
	public final void onError(int errorCode) {
		if (this.purchase.syncCount < 10) {
			this.purchase.timeoutHandler.sendEmptyMessageDelayed(0, 5000L);
		} else {
			// The error code is mapped and reported only after the retries run out.
			int queryCode = this.purchase.getSyncErrorCode(errorCode);
			this.purchase.order.listener.onTransactionFinsh(
					this.purchase.order.orderId, this.purchase.order.payCode,
					queryCode);
			this.purchase.unRegisterSMSObserver();
		}

	}

}
