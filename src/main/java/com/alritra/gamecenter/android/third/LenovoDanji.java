/*
 * Extracts order fields from a server order response and passes them to pay, and ends the whole
 * game process on request; isRealSDK reports false.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LenovoDanji {
	
	private static Activity _act = null;
	private static String _paytype = "lenovodj";
	public static boolean isRealSDK() {
		return false;
	}
	
	public static void init(Activity act) {
		_act = act;
	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result = tyr.getResult();
			JSONObject resultObject = new JSONObject(result);
			JSONObject jo = resultObject.getJSONObject("result");
			// payData, orderPlatformId and msgOrderCode are required and throw JSONException when
			// missing, which is only logged; bgname defaults to an empty string.
			JSONObject payData = jo.getJSONObject("payData");
			String bgname = payData.optString("bgname");
			String orderPlatformId = jo.getString("orderPlatformId");
			String orderCode = payData.getString("msgOrderCode");
			pay(orderPlatformId, orderCode, bgname);
		} catch (JSONException e) {
			Log.i("LenovoJSON", "LenovoJSON");
		}
	}

	public static void pay(String orderId, String chargePoint, String bgname) {
		_act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}


	/**
	 * The exit callback runs first, while the activity still exists; killProcess then ends the
	 * app, so nothing after this call runs.
	 */
	public static void exitGame() {
		if(AlriTra.getUserActionCallback() != null) {
			AlriTra.getUserActionCallback().onClickExit();
		}
		AlriTra.getAct().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
