/*
 * Turns a payment response into a launch of the CTEStoreSDKActivity payment screen on the Activity
 * stored by init, which must be called first. thirdSDKPay reads the nested result object and
 * passes the code, name and charge to pay, which builds the Bundle and starts the screen.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.estore.ui.CTEStoreSDKActivity;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TY {

	private static Activity _act=null;

	public static void init(Activity act){
		_act=act;
	}

	/**电游联盟充值**/
	public static void thirdSDKPay(AlriTraResponse tyr){
		String result= null;
		try {
			result = tyr.getResult();
			// Expects {"result":{"charge","goodsName","payData":{"msgOrderCode"}}}; any missing
			// key throws JSONException, so the toast is shown and pay never runs.
			JSONObject jo = new JSONObject(result).getJSONObject("result");
			String charge = jo.getString("charge");
			JSONObject payDataObj = jo.getJSONObject("payData");
			String goodsName = jo.getString("goodsName");
			String payCode = payDataObj.getString("msgOrderCode");
			pay(payCode,goodsName,charge);
		} catch (JSONException e) {
			ThirdSDKConfig.toastShow(_act);
			Log.i("TYJSON","TYJSON");
		}
	}

	public static void pay(String payCode,String goodsName,String money) {
		Intent intent = new Intent();
		intent.setClass(_act, CTEStoreSDKActivity.class);
		Bundle extras = new Bundle();
		extras.putString("appcode", payCode);
		extras.putString("channelId","2234");
		extras.putBoolean("ScreenHorizontal", true);
		extras.putString("chargeName", goodsName);
		extras.putInt("priceType",0);
		extras.putString("price", money);
		// A random UUID's 36 characters lose their 4 hyphens, leaving a 32-character request ID
		// that is new on each call.
		String mRequestId = UUID.randomUUID().toString().replaceAll("-", "");
		extras.putString("requestId", mRequestId);
		intent.putExtras(extras);
		_act.startActivityForResult(intent, 0);
	}

	public static boolean isRealSDK() {
		return true;
	}
}
