package com.ss.android.sdk.pay;

/** Stand-in for the closed Toutiao pay SDK's callback. */
public interface SSPayCallback {
	void onPayResult(int result, String msg);
}
