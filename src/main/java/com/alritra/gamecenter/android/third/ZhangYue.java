/*
 * init keeps the activity, listener, app id and merchant id, while login, switchaccount and
 * onActivityResult are empty. thirdSDKPay parses the pay response, stores orderPlatformId in a
 * static field, may replace _paytype and builds a JSON object holding the user id.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhangYue {
	public static boolean isLogin = false;
	private static AlriTra.LoginListener _loginListener;
	private static String orderPlatformId;
	private static Activity _act = null;
	private static String _appId;
	private static String _merId;
	private static String _paytype = "zhangyue";

	public static boolean isRealSDK() {
		return false;
	}

	private static String TAG = "ZhangYue fake SDK";
	private static String open_uid;

	public static void init(Activity act, String appId, String merId,
			AlriTra.LoginListener listener) {
		_act = act;
		_loginListener = listener;
		_appId = appId;
		_merId = merId;
	}

	public static void login()
	{

	}

	public static void switchaccount(){
	}


	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result = tyr.getResult();
			JSONObject jsonObject;
			jsonObject = new JSONObject(result);
			JSONObject json = jsonObject.getJSONObject("result");
			// payData may be absent; then the pay type stays as it is.
			JSONObject jo = json.optJSONObject("payData");

			// charge may have a decimal part, e.g. "6.5".
			float price = Float.parseFloat(json.getString("charge"));
			orderPlatformId = json.getString("orderPlatformId");
			// Replaces the static _paytype with the server value, or with "zhangyue" when payType
			// is missing.
			if (jo != null)
				_paytype = jo.optString("payType", "zhangyue");
			JSONObject morejson = new JSONObject();
			// Appending "" turns the id into a string whatever its type.
			morejson.put("userid", AlriTra.getUid() + "");
			// open_uid is never assigned in this class, so it is null here. In org.json, putting a
			// null value removes the key, which leaves only userid.
			morejson.put("open_uid", open_uid);

			JSONObject returnDataJson = new JSONObject();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

}
