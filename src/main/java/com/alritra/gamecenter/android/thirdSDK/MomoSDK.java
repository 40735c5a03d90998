/*
 * Adapts the Momo wrapper to ThirdSDK, forwarding login, payment, activity results and extension
 * requests to static Momo methods. init has to come first, because it pulls the "momo" settings
 * out of the nested map and starts Momo with them and the login listener. isActivityResult returns
 * true, and thirdActivityResult hands the request code, result code and intent to Momo unchanged.
 * exitGame, registerLogin, onPause and onResume do nothing.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.Momo;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class MomoSDK implements ThirdSDK {
	private Activity _act = null;
	private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String,String>>();
	private String sdkName = "momo";
	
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
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, LoginListener listener) {
		_act = act;
		_map = map;
		// With no "momo" entry, momoMap is null and the next line throws NullPointerException; a
		// missing inner key is simply passed on as null.
		HashMap<String, String> momoMap = _map.get("momo");
		// The fourth argument to Momo.init is always null here.
		Momo.init(_act, momoMap.get("momo_appKey"), momoMap.get("momo_appSecriet"), null, listener);
	}

	public void login() {
		Momo.login();
	}

	@Override
	public String getName() {
		return sdkName;
	}

	@Override
	public void setName(String name) {
		this.sdkName = name;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		Momo.thirdSDKPay(tyr);
	}

	@Override
	public void login(LoginListener listener) {
		// The listener is not forwarded; only the one given to init reaches Momo.
		login();
	}

	@Override
	public boolean isActivityResult() {
		return true;
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		Momo._onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void exitGame() {
		
	}

	@Override
	public void switchLogin(LoginListener listener) {
		login();
	}

	@Override
	public void registerLogin(LoginListener listener) {
		
	}

	@Override
	public void extendInterface(final String strExtend, final thirdExtendCallback callback) {
		// Both arguments go to Momo.extend as given, so invoking the callback is left to Momo.
		Momo.extend(strExtend, callback);
	}

	@Override
	public boolean isRealSDK() {
		return Momo.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

}
