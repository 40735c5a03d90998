/*
 * Handles the reply to verifying a stored certificate during initialization. Status 0 marks the
 * Purchase initialized and reports 17. A non-zero status reports 7, and a request error passes its
 * own code through; both mark it uninitialized. Unlike the certificate request path, nothing is
 * saved here, and inited is always set before the resources are unzipped.
 */
package com.selrovan.mobilepay;

import com.selrovan.mobilepay.util.Logger;
import com.selrovan.mobilepay.listener.OnPurchaseListener;
import com.selrovan.mobilepay.model.CreditResult;
import com.selrovan.mobilepay.request.ResultCallback;

/**
 * 证书验证回调接口
 * 
 */
final class VerifyCertCallback implements ResultCallback {
	private final OnPurchaseListener listener;
	final Purchase purchase;

	VerifyCertCallback(Purchase purchase, OnPurchaseListener listener) {
		this.purchase = purchase;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(final Object result) {
		final CreditResult creditResult = (CreditResult) result;
		if (creditResult.status == 0) {
			Logger.log(Purchase.TAG, " 验证证书成功:" + creditResult.credit);
			this.purchase.inited = true;
			this.purchase.unzipAssetsPurchaseResources(false);
			this.listener.onInitFinish(17);
		} else {
			Logger.log(Purchase.TAG, " 验证证书失败:");
			this.purchase.inited = false;
			this.purchase.unzipAssetsPurchaseResources(false);
			this.listener.onInitFinish(7);
		}
	}

	@Override
	public final void onError(int errorCode) {
		Logger.log(Purchase.TAG, " 无网络-服务器不可访问-解析错误-网络错误");
		this.purchase.inited = false;
		this.purchase.unzipAssetsPurchaseResources(false);
		this.listener.onInitFinish(errorCode);
	}
}
