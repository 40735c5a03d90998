package com.talvetra.gamesdk.trade;

import android.app.Activity;
import android.content.Intent;

import com.talvetra.gamesdk.bean.MDKPayment;
import com.talvetra.gamesdk.exception.MDKSupportException;

/**
 * Pay screen of the Momo app for a product (pay code) and the game's order.
 */
public class MDKTrade {

	public Intent getPayIntent(String productId, String orderId, Activity activity) {
		try {
			return new com.talvetra.gamesdk.api.MDKTrade().getPayActivityIntent(activity,
					new MDKPayment(productId, null, null, null, orderId));
		} catch (MDKSupportException e) {
			throw new RuntimeException(e);
		}
	}
}
