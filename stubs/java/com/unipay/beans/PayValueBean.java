package com.unipay.beans;

/** Stand-in for the closed China Unicom pay SDK's pay bean: only the members the app calls. */
public class PayValueBean {
	public final String payCodeThird;
	public final String goodsName;
	public final String orderId;

	public PayValueBean(String payCode, String payCodeThird, String goodsName, int money, String orderId) {
		this.payCodeThird = payCodeThird;
		this.goodsName = goodsName;
		this.orderId = orderId;
	}
}
