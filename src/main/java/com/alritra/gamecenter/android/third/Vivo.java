/*
 * Keeps the activity and login listener from init, and on payment reads the order response into a
 * Bundle keyed transNo, signature, package, useMode, productName, productDes, price and userId.
 * The signed order fields come from the nested payData object, while orderPlatformId, goodsName
 * and charge sit directly on result. Login, account switching and onActivityResult have empty
 * bodies, and isRealSDK reports false.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Vivo {
    private static final String TAG = "vivo fake sdk";

    private static final int REQUEST_CODE_LOGIN = 0;
    private static final int REQUEST_CODE_PAY = 1;
    private static final String KEY_SWITCH_ACCOUNT = "switchAccount";
    private static final String KEY_LOGIN_RESULT = "LoginResult";

    private static String KEY_NAME = "";
    private static String KEY_OPENID = "";
    private static String KEY_AUTHTOKEN = "";
    private static String orderPlatformId = "";
    private static AlriTra.LoginListener _loginListener;
    private static Activity _act = null;

    public static boolean isRealSDK() {
	return false;
    }

    public static void init(Activity act, AlriTra.LoginListener listener) {
	_act = act;
	_loginListener = listener;
    }

    public static void login() {
    }

    public static void switchaccount() {
    }

    public static void thirdSDKPay(AlriTraResponse tyr) {
	try {
	    String result = tyr.getResult();
	    JSONObject json = new JSONObject(result).getJSONObject("result");
	    JSONObject jo = json.optJSONObject("payData");

	    // Stored in a static field, so each pay call replaces the previous order ID.
	    orderPlatformId = json.getString("orderPlatformId");
	    String vivoOrder = jo.getString("vivoOrder");
	    String vivoSignature = jo.getString("vivoSignature");
	    String productName = json.getString("goodsName");
	    // The goods name serves as both the product name and the description.
	    String productDes = json.getString("goodsName");
	    // Reads _act, so init must have run first.
	    String packageName = _act.getPackageName();
	    // charge arrives as a string and is parsed to a Double, e.g. "6.00" becomes 6.0.
	    Double price = Double.valueOf(json.getString("charge"));

	    Bundle localBundle = new Bundle();
	    localBundle.putString("transNo",
		    vivoOrder);
	    localBundle.putString("signature",
		    vivoSignature);
	    localBundle.putString("package",
		    packageName);
	    // useMode is always the fixed string "00".
	    localBundle
		    .putString("useMode", "00");
	    localBundle.putString("productName",
		    productName);
	    localBundle.putString("productDes",
		    productDes);
	    localBundle.putDouble("price", price);
	    localBundle.putString("userId",
		    KEY_OPENID);

	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }

    public static void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
    }

}
