package com.ss.android.sdk.pay;

/** Stand-in for the closed Toutiao pay SDK's request bean. */
public class PayRequestData {
	public final String outTradeNo;
	public final String subject;
	public final int totalFee;

	public PayRequestData(String outTradeNo, String subject, int totalFee) {
		this.outTradeNo = outTradeNo;
		this.subject = subject;
		this.totalFee = totalFee;
	}
}
