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
		return true;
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
			JSONObject mdo;
			mdo = new JSONObject(result);
			JSONObject json = mdo.getJSONObject("result");
			// payData must be present. If it is absent, jo is null and the optString call below
			// throws NullPointerException, which the catch does not cover.
			JSONObject jo = json.optJSONObject("payData");

			// charge must be an integer string; "6.5" throws NumberFormatException, which is not
			// caught.
			int price = Integer.valueOf(json.getString("charge"));
			orderPlatformId = json.getString("orderPlatformId");
			// Replaces the static _paytype with the server value, or with "" when payType is
			// missing.
			_paytype = jo.optString("payType");
			JSONObject morejson = new JSONObject();
			morejson.put("userid", AlriTra.getUid() + "");
			// open_uid is never assigned in this class. JSONObject.put with a null value removes
			// the key instead of storing it.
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
