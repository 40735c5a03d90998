/*
 * Holds the activity, app name and login listener given to init, and routes payment through
 * thirdSDKPay, which parses the order and calls pay with a listener that only logs the outcome.
 * pay posts a Runnable to the UI thread through _act, so init must set the activity before any
 * payment. Login and logout bodies are empty, isRealSDK reports false, and the two nested
 * interfaces define the pay and login callback shapes.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Wdj {

	private static Activity _act = null;
	public static String checkTokenUrl = "https://pay.wandoujia.com/api/uid/check";
	public static String _appName = null;
	public static WdjLoginListener _listen = null;
	static Context appContext;
	private static String TAG = "WdjFAKE";


    public static boolean isRealSDK() {
        return false;
    }

	public static void init(Activity act, String appkey_id,
			String secretkey, String appName,
			WdjLoginListener listen) {
		SDKLog.d(TAG, "init");
		_act = act;
		_appName = appName;
		_listen = listen;
		// The application context is taken from the activity, so act must be non-null.
		appContext = _act.getApplicationContext();

	}

	public static void wdjLogin() {


	}

	public static void wdjLoginOut() {

	}

	/**
	 * 支付回调
	 */
	public interface WdjPayListener {
		public void onError(String data, String extra);

		public void onSuccess(String data, String extra);
	}

	/**
	 * 登陆回调
	 */
	public interface WdjLoginListener {
		public void onError(int resultCode, String resultMgs);

		public void onSuccess(Long userId, String userName, int isFirstLogin);
	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result = tyr.getResult();
			JSONObject jo = new JSONObject(result).getJSONObject("result");
            // charge must be a whole-number string such as "6"; a decimal like "6.00" makes
            // Long.valueOf throw NumberFormatException.
            Long wPrice = Long.valueOf(jo.getString("charge"));
			String wOrderID = jo.getString("orderPlatformId");
			String wGoodsName = jo.getString("goodsName");
			// 调用支付
			pay(wGoodsName, wPrice, wOrderID, new WdjPayListener() {

				@Override
				public void onError(String data, String extra) {
					// 支付失败
					Log.w("DemoPay", "onSuccess:" + extra + data);
				}

				@Override
				public void onSuccess(String data, String extra) {
					// 支付成功
					Log.w("DemoPay", "onSuccess:" + extra + data);
				}
			});

		} catch (JSONException e1) {
			Log.i("wdjJSON", "wdjJSON" + e1);
		}
	}


    public static void pay(String tradeName, final Long price, String orderID,
			final WdjPayListener payListener) {


		_act.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Scales the price by 100, e.g. 6 becomes 600; price is unboxed here, so a null
				// Long throws.
				Long thePrice = price * 100;


			}
		});
	}

}
