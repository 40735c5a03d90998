/*
 * Every method here has an empty body and isRealSDK reports false, so calls such as init, login,
 * thirdSDKPay or extend do nothing. The static fields keep their starting values: _act null,
 * b_init false and empty strings.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.Application;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

public class YYduowan {
	public static Activity _act = null;
	public static boolean b_init = false;
	public static String _appkey = "";
	public static String _appSecriet = "";
	private static AlriTra.LoginListener _listener = null;
	private static String _userName = "";
	private static AlriTra.thirdExtendCallback thirdCallback;
	private static final String _paytype = "yyduowan";
	static final String server_id = "tyddz";
	private static String _orderId = "";
	
	public static boolean isRealSDK() {
		return false;
	}

	public static void onApplicationCreate(final Application application) {
		
	}
	
    public static void initOnCreate(final Activity act) {
    	
    }
    
    /**
     * Takes the arguments an integration would need but stores none of them, so _act, _appkey and
     * _listener stay unset after the call.
     */
    public static void init(Activity act, String appkey, String appSecriet,String publicKey,
			AlriTra.LoginListener listener) {
	}
    
    public static void login(){
    	
    }
    public static void thirdSDKPay(AlriTraResponse tyr) {
    	
    }
    
    public static void loginOut(){
    	
    }

	public static void extend(String strExtend, AlriTra.thirdExtendCallback callback) {

	}
}
