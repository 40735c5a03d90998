/*
 * Logs the order and the pay type, then forwards only the order id to
 * AlriTraDiamond.queryOrderStatus; the pay type plays no part in the query.
 */
package com.alritra.gamesdk.util;

import com.alritra.gamesdk.activity.AlriTraDiamond;

/** Asks the pay server for an order's result after a third-party pay. */
public class QueryOrder {
	public void queryOrderStatus(String orderId, String payType) {
		SDKLog.d("QueryOrder", "query " + orderId + " paid by " + payType);
		AlriTraDiamond.queryOrderStatus(orderId);
	}
}
