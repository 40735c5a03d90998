/*
 * Handles the reply to a certificate request during initialization. On status 0 it stores the
 * returned credit both in AppConfig and in shared preferences, then marks the Purchase as
 * initialized and reports 17. On a non-zero status or a request error it marks the Purchase
 * uninitialized. Every path unzips the asset purchase resources before notifying the listener
 * through onInitFinish.
 */
package com.selrovan.mobilepay;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrovan.mobilepay.util.Logger;
import com.selrovan.mobilepay.listener.OnPurchaseListener;
import com.selrovan.mobilepay.model.CreditResult;
import com.selrovan.mobilepay.request.ResultCallback;

/**
 * 证书申请回调接口
 * 
 */
final class CertRequestCallback implements ResultCallback {
	private final Context context;
	private final OnPurchaseListener listener;
	final Purchase purchase;

	CertRequestCallback(Purchase purchase, Context context, OnPurchaseListener listener) {
		this.purchase = purchase;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(final Object result) {
		// The cast assumes the request layer delivers a CreditResult; any other type throws
		// ClassCastException.
		final CreditResult creditResult = (CreditResult) result;
		if (creditResult.status == 0) {
			AppConfig.getInstance().setCredit(creditResult.credit);
			Logger.log(Purchase.TAG, " 申请证书成功:" + creditResult.credit);
			// Mode 0 is Context.MODE_PRIVATE; the value under "apc_cer" in "selrovan_auth_cer"
			// survives restarts.
			SharedPreferences preferences = this.context.getSharedPreferences("selrovan_auth_cer", 0);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("apc_cer", creditResult.credit);
			// commit writes synchronously, so this thread waits until the credit is on disk before
			// initialization is reported.
			editor.commit();
			this.purchase.unzipAssetsPurchaseResources(false);
			this.purchase.inited = true;
			this.listener.onInitFinish(17);
		} else {
			Logger.log(Purchase.TAG, "申请证书失败");
			this.purchase.inited = false;
			this.purchase.unzipAssetsPurchaseResources(false);
			this.listener.onInitFinish(7);
		}
	}

	@Override
	public final void onError(int errorCode) {
		Logger.log(Purchase.TAG, " 无网络-服务器不可访问-JSON解析错误-网络错误");
		this.purchase.inited = false;
		this.purchase.unzipAssetsPurchaseResources(false);
		// The raw error code from the request layer goes straight to the listener, unlike the
		// fixed 7 used for a non-zero status.
		this.listener.onInitFinish(errorCode);
		
	}
}
