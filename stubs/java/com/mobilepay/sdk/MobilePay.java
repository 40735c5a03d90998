package com.mobilepay.sdk;

import android.app.Activity;

/**
 * Stand-in for the closed mobile SMS pay SDK: only the members the app calls. placeOrder answers
 * 1 (failed) unless a test sets paid (0).
 */
public class MobilePay {
	public static boolean paid = false;

	public MobilePay(Activity act) {
	}

	public int placeOrder(float price) {
		return paid && price > 0 ? 0 : 1;
	}
}
