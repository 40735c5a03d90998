/*
 * Adapts the Meizu wrapper to the ThirdSDK contract by forwarding each call to static methods on
 * Meizu. init must run first: it records the activity and hands Meizu an app id and key read
 * through ThirdSDKConfig, together with the login listener. Plain login, login with a listener,
 * switchLogin and registerLogin all reduce to the same Meizu.login call, and exitGame signs out
 * through Meizu.loginOut.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.Meizu;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class MeizuSDK implements ThirdSDK {
	private Activity _act = null;
	private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String,String>>();
	/**
	 * Default channel name; setName overwrites it and getName reports whatever was set last.
	 */
	private String sdkName = "meizu";
	
	public boolean isLogin() {
		return true;
	}

	public boolean isSwitchAccount() {
		return true;
	}

	public boolean isPay() {
		return true;
	}

	public void init(Activity act,HashMap<String, HashMap<String, String>> map, LoginListener listener){
		_act = act;
		_map = map;
		// The credentials come from ThirdSDKConfig under "mz_appId" and "mz_appKey", not from the
		// map passed in.
		Meizu.init(_act, ThirdSDKConfig.getStringData("mz_appId"), ThirdSDKConfig.getStringData("mz_appKey"), listener);
	}

	public void login() {
		Meizu.login();		
	}

	public String getName() {
		return sdkName;
	}

	public void setName(String name) {
		this.sdkName = name;		
	}

	public void pay(AlriTraResponse tyr) {
		Log.i("Meizu","支付信息"+tyr);
		Meizu.thirdSDKPay(tyr);		
	}
	
	public void login(LoginListener listener) {
		// The listener argument is not forwarded; init is the only place this class gives Meizu a
		// listener.
		login();		
	}

	public boolean isActivityResult() {
		return true;
	}

	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void exitGame() {
		Meizu.loginOut();		
	}

	public void switchLogin(LoginListener listener) {
		Log.i("Meizu", "切换账号");
		// Switching account is just a fresh login; no logout call comes before it here.
		login();		
	}

	public void registerLogin(LoginListener listener) {
		login();		
	}

	public void extendInterface(String strExtend, thirdExtendCallback callback) {		
	}

	public boolean isRealSDK() {
		return Meizu.isRealSDK();	
	}

	public void onPause() {
		Meizu.onPause();		
	}

	public void onResume() {
		Meizu.onResume();
	}

}
