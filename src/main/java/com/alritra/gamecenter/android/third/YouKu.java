/*
 * init stores the activity, login listener, app key and pay key. login, logout and exitGame are
 * empty, and isRealSDK reports false. thirdSDKPay only parses the response, and ykEncrypt signs a
 * session id with the stored keys.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.MD5Util;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class YouKu {

	private static Activity _act = null;
	private static AlriTra.LoginListener _loginListener;
	private static String _appKey = null;
	private static String _payKey = null;
	private static final String ykURL  =  "http://sdk.api.gamex.mobile.youku.com/game/user/infomation";
 
	//fake
	private static String TAG="YouKuFAKE";
	public static boolean isRealSDK() {
		return false;
	}

	public static void init(Activity act, String appKey, String payKey,
			AlriTra.LoginListener listener) {
		SDKLog.d(TAG,"init");
	    _act = act;
	    _loginListener = listener;
	    _appKey = appKey;
	    _payKey = payKey;
	}
    
    public static void login() {
    }

    public static void logout() {
    }

	public static void thirdSDKPay(AlriTraResponse tyr) {
		String result;
		try {
			result = tyr.getResult();
			JSONObject jsonObject;
			jsonObject = new JSONObject(result);
			JSONObject jo = jsonObject.getJSONObject("result");
			// optJSONObject gives null instead of throwing when payData is absent, unlike the
			// getJSONObject call above.
			JSONObject payData = jo.optJSONObject("payData");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
    }
    
    @SuppressWarnings("unused")
    private static String ykEncrypt(String sessionid){
    	// For appKey "k" and sessionid "s" the signed text is "appKey=k&sessionid=s". Before init,
    	// both keys are null and the text reads "appKey=null&sessionid=s".
    	String encryptString = "appKey="+_appKey+"&sessionid="+sessionid;
    	return MD5Util.hmac(encryptString, _payKey);
    }
    
    public static void exitGame() {
    	
    }

}
