package com.iapppay.mpay.ifmgr;

/** Stand-in for the closed iapppay (Aipay) pay SDK's result callback. */
public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
