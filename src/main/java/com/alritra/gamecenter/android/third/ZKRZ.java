/*
 * init keeps the activity and login listener in static fields. login, switchaccount and
 * thirdSDKPay have empty bodies and isRealSDK reports false, so no login or payment happens
 * through this class.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

public class ZKRZ {
	private static AlriTra.LoginListener _loginListener;
	private static Activity _act = null;
	static String TAG = "114 SDK";
	
	public static boolean isRealSDK() {
		return false;
	}

	
    public static void init(Activity act, String appKey, String appSecret,
    		AlriTra.LoginListener listener) {
	    _act = act;
	    _loginListener = listener;
    }
    
    public static void login() {
    }
    
    public static void switchaccount(){
    	
    }
  
	public static void thirdSDKPay(AlriTraResponse tyr) {
	}
}
