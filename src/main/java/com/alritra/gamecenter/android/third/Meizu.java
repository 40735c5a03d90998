/*
 * Offers init, login, payment, logout and lifecycle hooks with empty bodies, so calling them has
 * no effect; isRealSDK returns false. The static fields keep their initial values because no
 * method here assigns them.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.Application;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

public class Meizu {
	/**
	 * Public flag that stays false, since nothing in this class sets it.
	 */
	public static boolean b_init = false;
	private static final String _paytype = "meizu";
	static final String server_id = "tyddz";
	public static String _appkey ="";
	public static String _appSecriet = "";
	public static Activity _act = null;
	private static AlriTra.LoginListener _listener = null;
	private static String _orderId = "";
	private static String account = "";
	private static String sessionId = "";
	private static String _appKey = "";
	private static String _appSecrite = "";

	public static boolean isRealSDK() {
		return false;
	}
	
	public static void onApplicationCreate(Application application){
	}
	
	public static void init(Activity act, String appKey,String appSecriet, AlriTra.LoginListener loginListener) {
	}

	public static void login() {
	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
	}

	public static void loginOut(){
	}

	public static void onPause(){
	}

	public static void onResume(){
	}
}
