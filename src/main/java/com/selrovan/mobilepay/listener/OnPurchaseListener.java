/*
 * Abstract callback a caller extends to receive init, payment-status query and transaction results
 * as integer codes.
 */
package com.selrovan.mobilepay.listener;

public abstract class OnPurchaseListener {

	/**
	 * 适配结束回调
	 */
	public abstract void onInitFinish(int resultCode);

	/**
	 * 查询支付状态回调结果
	 */
	public abstract void onQueryFinish(int orderId, int stateCode);

	/**
	 * 支付结果
	 */
	public abstract void onTransactionFinsh(int orderId, int payCode,
			int stateCode);

}
