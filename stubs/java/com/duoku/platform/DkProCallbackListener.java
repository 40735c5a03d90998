package com.duoku.platform;

/** Stand-in for the closed Duoku SDK's callback interfaces: only the members the app calls. */
public class DkProCallbackListener {
	public interface OnLoginProcessListener {
		void onLoginProcess(int resultCode);
	}

	public interface OnExitChargeCenterListener {
		void doOrderCheck(boolean isChargeSuccess, String tradeNo);
	}
}
