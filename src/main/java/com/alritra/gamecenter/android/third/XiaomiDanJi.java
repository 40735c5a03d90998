/*
 * Keeps the activity from init; login only logs, and thirdSDKPay pulls orderPlatformId and
 * payData.msgOrderCode and hands them to a pay whose body is empty. isRealSDK reports false. The
 * nested interfaces match the sibling class's, except that the login callback passes a message and
 * a session ID.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiDanJi{

	static Activity _act = null;
	static String TAG="XiaomiDanJiFake";

	public static boolean isRealSDK(){
		return false;
	}

    public static void init(Activity act,String AppId,String AppKey){
    	_act=act;
    }

    public static void login(final MiLoginListener registListener){
    	Log.i(TAG,"XIAOMI_LOGIN");

    }
    
    public static void thirdSDKPay(AlriTraResponse tyr){
    	try {
			String result = tyr.getResult();
			JSONObject json = new JSONObject(result).getJSONObject("result");
			JSONObject jo = json.optJSONObject("payData");
			String orderPlatformId = json.getString("orderPlatformId");
			String code = jo.getString("msgOrderCode");

			pay(orderPlatformId,code);
		} catch (JSONException e) {

		}

    }
    public static void pay(String orderNum,String productCode){

    }

    public interface MiPayListener {
    	public void onComplete(int code, String msg);
		}

		public interface MiLoginListener {
			public void onComplete(int code, String msg, String sessionId);
		}

}
