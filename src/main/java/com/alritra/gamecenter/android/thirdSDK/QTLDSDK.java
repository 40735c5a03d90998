/*
 * Adapts the QTLD wrapper to ThirdSDK. init reads the app id, package name and main name from the
 * "qtld" entry of the nested map and passes them with the listener to QTLD.init, registering
 * nothing with ThirdPay. Both login overloads call QTLD.login, switchLogin and registerLogin both
 * call QTLD.switchaccount, and pay and isRealSDK forward directly. exitGame, activity results and
 * lifecycle hooks do nothing.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.QTLD;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class QTLDSDK implements ThirdSDK {
	@SuppressWarnings("unused")
	private  Context _act;
	public String sdkName = "qtld";
	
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
		return false;
	}

	@Override
	public void init(Activity act,HashMap<String, HashMap<String, String>> map, LoginListener listener) {
		// A missing "qtld" entry leaves qtldMap null, so the next line throws
		// NullPointerException; missing inner keys reach QTLD.init as null.
		HashMap<String, String> qtldMap = map.get("qtld");
		_act = act;
		QTLD.init(act, qtldMap.get("qtld_appId"),qtldMap.get("qtld_packName"),qtldMap.get("qtld_mainName"), listener);
	}

	@Override
	public void login(LoginListener listener) {
		QTLD.login();
	}

	@Override
	public void login() {
		QTLD.login();
	}

	/**
	 * Account switching and registration share QTLD.switchaccount, and the listener is not
	 * forwarded.
	 */
	public void switchLogin(LoginListener listener) {
		QTLD.switchaccount();
	}

	public void registerLogin(LoginListener listener) {
		QTLD.switchaccount();
	}
	
	public String getName() {
		return sdkName;
	}

	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		QTLD.thirdSDKPay(tyr);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	@Override
	public void exitGame() {
	}

	@Override
	public void extendInterface(String strExtend, thirdExtendCallback callback) {
	}

	@Override
	public boolean isRealSDK() {
		return QTLD.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	
	
}
