/*
 * Adapts the JinRiTouTiao helper to ThirdSDK with all four capability flags set to true. Login,
 * account switching, registration, payment and activity results are all forwarded. init reads the
 * client id and secret from ThirdSDKConfig under the JRTT_ keys and passes them, with the activity
 * and the login listener, to JinRiTouTiao.init, so it must run before the other calls. The login,
 * switch and register methods ignore their listener arguments, so the listener given to init is
 * the only one JinRiTouTiao receives.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.JinRiTouTiao;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class JinRiTouTiaoSDK implements ThirdSDK {

	private String sdkName = "jinritoutiao";
	/**
	 * Replaced by the map passed to init; no other method in this class reads it.
	 */
	private HashMap<String,HashMap<String,String>> _map = new HashMap<String,HashMap<String,String>>();
	private Context _act;
	@Override
	public boolean isLogin() {
		
		return true;
	}

	@Override
	public boolean isSwitchAccount() {
		
		return true;
	}

	@Override
	public boolean isPay() {
		
		return true;
	}

	@Override
	public boolean isActivityResult() {
		
		return true;
	}

	@Override
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		
		Log.i("JinRiTouTiao", "initJinRiTouTiao");
		_map = map;
		// Both values come from global configuration rather than from the map argument, so the
		// map's contents have no effect on initialization.
		String clientId =  ThirdSDKConfig.getStringData("JRTT_clientId");
		String clientSecret =  ThirdSDKConfig.getStringData("JRTT_clientSecret");
		Log.i("clientId", clientId);
		_act = act;
		JinRiTouTiao.init(act, clientId, clientSecret, listener);

	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		
		JinRiTouTiao.login();
	}

	@Override
	public void login() {
		
		JinRiTouTiao.login();
	}
	

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		Log.i("JinRiTouTiao", "切换账号！");
		JinRiTouTiao.switchLogin();
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		
		JinRiTouTiao.registerLogin();
	}

	@Override
	public String getName() {
		// Every call writes a log line before it returns the name.
		Log.i("JinritoutiaosdkName", this.sdkName);
		return this.sdkName;
	}

	@Override
	public void setName(String name) {
		
		
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		Log.i("jinritoutiao", "jinritoutiaoPay");
		JinRiTouTiao.thirdSDKPay(tyr);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Forwards every request code without filtering, the same as onActivityResult below.
		JinRiTouTiao.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	public void exitGame() {
		// Only writes a log line; exitGame makes no call into JinRiTouTiao.
		Log.i("exitgame", "jinritoutiao exitGame");
		
	}

	@Override
	public void onPause() {
		
		
	}

	@Override
	public void onResume() {
		
		
	}
	
	/**
	 * Not an override; this gives code that holds a JinRiTouTiaoSDK directly the same forwarding
	 * that thirdActivityResult provides.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		JinRiTouTiao.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {
		
		
	}

	@Override
	public boolean isRealSDK() {
		return JinRiTouTiao.isRealSDK();
	}

}
