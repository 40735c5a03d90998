/*
 * Routes payment for the ydmm channel through the WeakChinaMobile helper, while its login, switch,
 * register and exit methods are empty. init takes the "weakChinaMobile" sub-map from the config
 * map and registers its app ID as pay info under sdkName. It then passes the activity, app ID and
 * app key to WeakChinaMobile.init. Pause and resume are forwarded to the helper.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.WeakChinaMobile;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class WeakChinaMobileSDK implements ThirdSDK {

	private String sdkName = "ydmm";

	private Context _act;
	/**
	 * Replaced by the map's own entry in init, so this empty default only lasts until init runs.
	 */
	HashMap<String, String> weakChinaMobileMap = new HashMap<String, String>();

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
		return true;
	}

	@Override
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map,
			AlriTra.LoginListener listener) {
		// A missing "weakChinaMobile" key makes this null, and the next line then throws
		// NullPointerException.
		weakChinaMobileMap = map.get("weakChinaMobile");
		// Registered before WeakChinaMobile.init, using the current sdkName, so setName must run
		// earlier for a new name to be registered.
		ThirdPay.setPayInfo(sdkName,
				weakChinaMobileMap.get("weakChinaMobile_appID"));
		_act = act;
		WeakChinaMobile.init(act,
				weakChinaMobileMap.get("weakChinaMobile_appID"),
				weakChinaMobileMap.get("weakChinaMobile_appKey"));
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		WeakChinaMobile.thirdSDKPay(tyr);
	}

	@Override
	public void login() {
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
	}

	@Override
	public void exitGame() {

	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {

	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {

	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {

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
	public boolean isActivityResult() {
		return false;
	}

	/**
	 * Pause and resume are the only lifecycle hooks this adapter passes on to its helper.
	 */
	@Override
	public void onPause() {
		WeakChinaMobile.onPause();
	}

	@Override
	public void onResume() {
		WeakChinaMobile.onResume();
	}

	@Override
	public boolean isRealSDK() {
		return WeakChinaMobile.isRealSDK();
	}

}
