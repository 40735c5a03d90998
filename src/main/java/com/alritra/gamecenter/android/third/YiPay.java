/*
 * init only keeps the activity. thirdSDKPay reads a pay response out of tyr.getResult(), taking
 * charge, goodsName, orderPlatformId and payData.msgOrderCode from the inner "result" object. Of
 * these, only orderPlatformId outlives the call, in a public static field.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class YiPay {

	private static Activity _act = null;

	public static String _paytype = "yisdkpay";
	public static String orderPlatformId = "";
	private static String TAG = YiPay.class.getSimpleName();
	
	//fake
	public static boolean isRealSDK() {
		return false;
	}

 	public static void init(final Activity activity, final String appid,
			final String payBackUrl, final String payKey) {
		_act = activity;
	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result = tyr.getResult();
			JSONObject jo = new JSONObject(result);
			jo = jo.getJSONObject("result");
			String price = jo.getString("charge");
			JSONObject payData = jo.getJSONObject("payData");
			String orderCode = payData.getString("msgOrderCode");
			// Set before goodsName is read, so a response missing goodsName still updates this id
			// before the JSONException is logged.
			orderPlatformId = jo.getString("orderPlatformId");

			String productName = jo.getString("goodsName");
			// Converts charge to a value one hundred times larger, e.g. "6" gives 600 and "6.5" 650.
			final int realPrice = Math.round(Float.parseFloat(price) * 100);

		} catch (JSONException e) {
			Log.e(TAG, e.toString());
		}
	}
}
