/*
 * Stores the activity on init and otherwise mostly logs: login immediately reports failure code
 * -101 to the listener, and thirdSDKPay extracts charge and orderPlatformId before calling a pay
 * that only logs. isRealSDK reports false, and the two nested interfaces define the callback
 * shapes for pay and login results.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Xiaomi {

	static Activity _act = null;
	static String TAG="XiaomiFAKE";

    public static boolean isRealSDK() {
	return false;
    }

    public static void init(Activity act, String AppId, String AppKey) {
	Log.d(TAG, "Fake Xiaomi SDK init");
	_act = act;
    }

    public static void login(final MiLoginListener registListener) {
	Log.i(TAG, "Fake XIAOMI_LOGIN");

		// The listener is called synchronously on the caller's thread with an empty user name; a
		// null listener throws NullPointerException.
		registListener.onComplete(-101, "登录失败", "");

    }

    public static void thirdSDKPay(AlriTraResponse tyr) {
	Log.d(TAG, "Fake xiaomi thirdSDKPay");

	try {
	    String result = tyr.getResult();
	    JSONObject jo = new JSONObject(result).getJSONObject("result");
	    String price = jo.getString("charge");
	    String orderPlatformId = jo.getString("orderPlatformId");

	    pay(orderPlatformId, price);
	} catch (JSONException e) {
	    Log.i("aipayJSON", "aipayJSON");
	    }

    }

    public static void pay(String orderNum, String price) {
	Log.d(TAG, "Fake xiaomi Pay");

    }

    public interface MiPayListener {
	public void onComplete(int code, String msg);
    }

    public interface MiLoginListener {
	public void onComplete(int code, String userId, String username);
    }

}
