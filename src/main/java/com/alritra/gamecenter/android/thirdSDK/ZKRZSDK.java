/*
 * Adapts the ZKRZ class to ThirdSDK with login, account switching and payment. init reads an app
 * key and secret from the "yx114" sub-map and passes them, with the listener, to ZKRZ.init. It
 * does not call ThirdPay.setPayInfo, so sdkName is used only through getName. switchLogin and
 * registerLogin both call ZKRZ.switchaccount, while exitGame and the activity-result hook do
 * nothing.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.ZKRZ;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class ZKRZSDK implements ThirdSDK {
	/**
	 * The field is public and can also be replaced through setName. Nothing here registers it with
	 * ThirdPay.
	 */
	public String sdkName = "114";
	private Context _act;

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		// If the map lacks a "yx114" entry, yx114Map is null and the next line throws
		// NullPointerException before ZKRZ.init runs.
		HashMap<String, String> yx114Map = map.get("yx114");
		ZKRZ.init(act, yx114Map.get("yx114_appKey"), yx114Map.get("yx114_appSecret"), listener);
	}

	@Override
	public boolean isLogin() {
		return true;
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		// The listener argument is dropped; ZKRZ only has the listener given at init.
		ZKRZ.login();
	}

	@Override
	public boolean isSwitchAccount() {
		return true;
	}

	@Override
	public String getName() {
		return sdkName;
	}

	@Override
	public boolean isPay() {
		return true;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		ZKRZ.thirdSDKPay(tyr);
	}

	@Override
	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public boolean isActivityResult() {
		return false;
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void login() {
		ZKRZ.login();
	}

	@Override
	public void exitGame() {
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		ZKRZ.switchaccount();
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		// registerLogin sends the same switchaccount call as switchLogin.
		ZKRZ.switchaccount();
	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {

	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public boolean isRealSDK() {
		return ZKRZ.isRealSDK();
	}
}
