/*
 * Adapts the WifiKey helper for login only. isLogin and isSwitchAccount report true, isPay and
 * isActivityResult report false, and pay does nothing. init hands the activity and the caller's
 * listener to WifiKey.init. login, registerLogin and switchLogin then call static WifiKey methods,
 * and extendInterface forwards its string without the callback.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.WifiKey;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class WifiKeySDK implements ThirdSDK {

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
		return false;
	}

	@Override
	public boolean isActivityResult() {
		return false;
	}

	private Context _act;

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		_act = act;
		WifiKey.init(act, listener);
	}

	@Override
	public void pay(AlriTraResponse tyr) {

	}

	@Override
	public void login() {
		WifiKey.login();
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The listener argument is unused; only the one given to init reaches WifiKey.
	 */
	@Override
	public void login(AlriTra.LoginListener listener) {

		WifiKey.login();
	}

	@Override
	public void exitGame() {

	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		WifiKey.switchLogin();
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		WifiKey.login();
	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {

		// The callback is not passed on, so this method never invokes it.
		WifiKey.extendInterface(strExtend);

	}

	@Override
	public String getName() {
		// Returns the fixed "WifiKey", and setName below has no effect, so this name cannot be
		// changed.
		return "WifiKey";
	}

	@Override
	public void setName(String name) {

	}

	@Override
	public void onPause() {
		//WifiKey 不需要
		
	}

	@Override
	public void onResume() {
		//WifiKey 不需要
		
	}

	@Override
	public boolean isRealSDK() {
		return WifiKey.isRealSDK();
	}
}
