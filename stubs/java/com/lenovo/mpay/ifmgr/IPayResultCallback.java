package com.lenovo.mpay.ifmgr;

/** Stand-in for the closed Lenovo pay SDK's result callback. */
public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
