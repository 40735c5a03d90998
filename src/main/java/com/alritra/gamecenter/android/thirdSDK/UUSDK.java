/*
 * Adapts the UU wrapper. isLogin, isSwitchAccount, isPay and isActivityResult all return false,
 * yet pay still forwards to UU.thirdSDKPay. init reads the app key, channel, secret key and
 * callback URL from the "uu" entry of the nested map and passes them with the activity to UU.init,
 * leaving the login listener unused. The login, switch and register methods are empty, and
 * exitGame forwards to UU.exitGame.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.UU;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class UUSDK implements ThirdSDK {
	private  Activity _act;
	private String sdkName = "uu.msg";
	@Override
	public boolean isLogin() {
		return false;
	}

	@Override
	public boolean isSwitchAccount() {
		return false;
	}

	@Override
	public boolean isPay() {
		return false;
	}

	@Override
	public boolean isActivityResult() {
		return false;
	}

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, LoginListener listener) {
		// With no "uu" entry, uuMap is null and the next line throws NullPointerException; absent
		// inner keys become null arguments to UU.init.
		HashMap<String, String> uuMap = map.get("uu");
		String appKey = uuMap.get("uu_appKey");
		String channel = uuMap.get("uu_channel");
		String secretKey = uuMap.get("uu_secretKey");
		String callbackUrl = uuMap.get("uu_callbackUrl");
		_act = act;
		UU.init(act, appKey, channel, secretKey, callbackUrl);
	}

	@Override
	public void login(LoginListener listener) {
		
	}

	@Override
	public void login() {
		
	}
	
	@Override	
	public String getName() {
		return sdkName;
	}

	@Override
	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		// Forwards even though isPay reports false; nothing in this method consults isPay.
		UU.thirdSDKPay(tyr);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	@Override
	public void exitGame() {
		// Unlike login, exit is passed through to UU.
		UU.exitGame();
	}

	@Override
	public void switchLogin(LoginListener listener) {
	}

	@Override
	public void registerLogin(LoginListener listener) {
	}

	@Override
	public void extendInterface(String strExtend,thirdExtendCallback callback) {
	}

	@Override
	public boolean isRealSDK() {
		return UU.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}
}
