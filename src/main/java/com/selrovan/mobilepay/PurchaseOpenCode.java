/*
 * Integer result codes passed to OnPurchaseListener and, through Purchase.sendState, used as
 * dialog states. They cover init, the four network and parse errors, order results, and the sync
 * and apply-pay codes those errors are mapped to.
 */
package com.selrovan.mobilepay;

public class PurchaseOpenCode {
	public static final int ALREADY_INITED=6;
	public static final int INITING_BUSY=4;
	public static final int INIT_OK=17;
	public static final int INIT_FAILURE=7;
	public static final int PAY_BUSY=8;
	public static final int NO_INIT=9;
	/**
	 * Codes 225 to 229 are general errors. Purchase maps all but UNKNOWN_ERROR to sync codes 197
	 * to 200 and apply-pay codes 193 to 196.
	 */
	public static final int NO_NETWORK=225;
	public static final int NETWORK_ERROR=226;
	public static final int SERVER_ERROR=227;
	public static final int UNKNOWN_ERROR=228;
	public static final int JSON_PARSER_ERROR=229;
	public static final int NO_SMS_CARD=231;
	public static final int NOT_CMCC=5;
	
	public static final int PURCHASE_FLAG_DEFAULT = 1;
	public static final int PURCHASE_COUNT_DEFAULT = 1;
	/**
	 * Shares msg.what space with states 162 to 164 posted directly, so these values must stay
	 * distinct.
	 */
	public static final int USER_CANCEL=161;
	public static final int SMS_SEND_FAILURE=230;
	
	public static final int SYNC_NO_NETWORK=197;
	public static final int SYNC_NETWORKERR=198;
	public static final int SYNC_SERVERERR=199;//服务器提示异常
	public static final int SYNC_PARAMSERR=200;//参数错误
	
	
	public static final int ORDER_OK=177;
	public static final int ORDER_FAILURE=178;
	public static final int ORDER_UNKNOWN=179;
	public static final int QUERY_FAILURE=180;
	
	public static final int APPLYPAY_NO_NETWORK =193;
	
	
	public static final int APPLYPAY_NETWORKERR=194;
	public static final int APPLYPAY_SERVERERR=195;//服务器提示异常
	public static final int APPLYPAY_PARAMSERR=196;//参数错误
	public static final int APPLYPAY_FAILURE=201;//服务器提示下单失败
	
	
}
