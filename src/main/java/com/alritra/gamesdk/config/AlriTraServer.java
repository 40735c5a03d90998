/*
 * initServerUrl appends each endpoint path directly to the base, so the base must end in a slash.
 * For example, a base of "x/" gives "x/v1/pay/order/query". Until initServerUrl runs, every field
 * is null.
 */
package com.alritra.gamesdk.config;

/** Server addresses of the SDK's v1 REST endpoints, set from the server that init is given. */
public class AlriTraServer {
	public static String SMS_DOWN_CODE_URL = null;
	public static String PAY_CHARGE_CARD_URL = null;
	public static String URL_SUBMIT_TOKEN = null;
	public static String URL_REPORT_USER = null;
	public static String URL_QUERY_ORDER = null;
	public static String URL_CANCEL_ORDER = null;

	public static void initServerUrl(String server) {
		SMS_DOWN_CODE_URL = server + "open/v1/user/smsDownCode";
		PAY_CHARGE_CARD_URL = server + "v1/pay/charge/card";
		URL_SUBMIT_TOKEN = server + "open/v1/user/submitPushToken";
		URL_REPORT_USER = server + "open/v1/user/reportUser";
		URL_QUERY_ORDER = server + "v1/pay/order/query";
		URL_CANCEL_ORDER = server + "v1/pay/order/cancel";
	}
}
