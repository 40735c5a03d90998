/*
 * Drives the China Mobile MM purchase SDK. init must come first: it stores the activity and
 * back-end settings, creates the shared IAPListener and sets up the Purchase singleton.
 * thirdSDKPay reads the pay code and platform order ID from a server response and calls pay, which
 * records the order ID and places the order on the UI thread. The getters expose the stored
 * settings and the current order ID to other code.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTraResponse;

import mm.purchasesdk.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class ChinaMobile {

	private static Activity _act = null;
	private static String _appID = null;// 应用id
	private static String _appKey = null;
	private static String _url = null;
	private static String _secretKey = null;
	public static Purchase purchase = null;
	public static IAPListener mListener = null;
	private static String _orderID = null;
	public static String getOrderID() {
		return _orderID;
	}

	public static Activity getAct() {
		return _act;
	}

	public static String getUrl() {
		return _url;
	}

	public static String getSecretKey() {
		return _secretKey;
	}

	/**
	 * @param act
	 *            启动的activity
	 * @param appID
	 *            后台应用ID
	 * @param appKey
	 *            后台应用key
	 * @param url
	 *            在后台产品设置中有
	 * 
	 * @param secretKey
	 *            后台产品设置中有
	 */

	public static void init(Activity act, String appID, String appKey,
			String url, String secretKey) {

		_act = act;
		_appID = appID;
		_appKey = appKey;
		_url = url;
		_secretKey = secretKey;
		mListener = new IAPListener(_act);
		purchase = Purchase.getInstance();

		// setAppInfo and init are tried separately, and failures are only printed. init therefore
		// returns normally even when the SDK did not start.
		try {
			purchase.setAppInfo(_appID, _appKey);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			purchase.init(_act, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static void thirdSDKPay(AlriTraResponse tyr) {
		JSONObject jo;
		try {
			String result = tyr.getResult();
			jo = new JSONObject(result).getJSONObject("result");
			JSONObject payData = jo.getJSONObject("payData");
			String payCode = payData.getString("msgOrderCode");// 支付code值
			String orderPlatformId = jo.getString("orderPlatformId");
			pay(payCode, orderPlatformId);
		} catch (JSONException e) {
			// A malformed response shows a toast and a log line; no order is placed.
			ThirdSDKConfig.toastShow(_act);
			Log.i("chinaModeJSON", "chinaModeJSON");
		}
	}

	public static void pay(final String mPaycode,final String orderID) {
		_act.runOnUiThread(new Runnable() {
			public void run() {
				// The order ID is stored before ordering, so getOrderID reflects the latest order;
				// a second pay call overwrites it.
				_orderID = orderID;
				try {
					purchase.order(_act, mPaycode, mListener);// 直接支付
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
