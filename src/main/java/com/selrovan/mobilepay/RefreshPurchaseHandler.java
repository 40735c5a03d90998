/*
 * Runs the Purchase's resource refresh check against its activity whenever any message arrives,
 * whatever its what value. The check runs on the thread whose looper this handler was bound to
 * when created.
 */
package com.selrovan.mobilepay;

import android.os.Handler;
import android.os.Message;

/**
 * 检查资源是否需要刷新的Handler
 * 
 */
final class RefreshPurchaseHandler extends Handler {
	final Purchase purchase;

	private RefreshPurchaseHandler(Purchase purchase) {
		this.purchase = purchase;
	}

	RefreshPurchaseHandler(Purchase purchase, byte b) {
		this(purchase);
	}

	@Override
	public final void handleMessage(Message msg) {
		this.purchase.checkResourcesShouldBeRefresh(this.purchase.activity);
		super.handleMessage(msg);
	}
}
