/*
 * Adapts the UC wrapper to ThirdSDK, logging init and the login, switch and register calls under
 * the tag "UCGAME SDK". init reads the cp id and app id from the "uc" entry of the nested map,
 * registers the app id with ThirdPay and starts UC with both ids and the listener. Both login
 * overloads call UC.login, while switchLogin and registerLogin call UC.logout rather than a login
 * method. exitGame forwards to UC.exitGame; activity results and lifecycle hooks are ignored.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.third.UC;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class UCSDK  implements ThirdSDK {
	
	private Activity _act;
	public String sdkName = "uc";
	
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
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, LoginListener listener) {
		// A missing "uc" entry leaves ucMap null; the log line still runs, and then the setPayInfo
		// line throws NullPointerException.
		HashMap<String, String> ucMap = map.get("uc");
		Log.i("UCGAME SDK", "ucgame sdk init first");
		ThirdPay.setPayInfo(sdkName,ucMap.get("uc_appId"));
		_act = act;
		// The cp id comes first and the app id second; ThirdPay above receives only the app id.
		UC.init(act, ucMap.get("uc_cpId"), ucMap.get("uc_appId"),listener);
	}

	@Override
	public void login(LoginListener listener) {
		Log.i("UCGAME SDK", "ucgame sdk login");
		UC.login();
	}

	@Override
	public void login() {
		Log.i("UCGAME SDK", "ucgame sdk login no listener");
		UC.login();
	}

	public void switchLogin(LoginListener listener) {
		Log.i("UCGAME SDK", "ucgame sdk switchLogin listener");
		// Switching account ends at UC.logout, and the listener is not used.
		UC.logout();
	}

	public void registerLogin(LoginListener listener) {
		Log.i("UCGAME SDK", "ucgame sdk registerLogin listener");
		// Registration after a switch takes the same logout path as switchLogin.
		UC.logout();
	}
	
	public String getName() {
		return sdkName;
	}

	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		UC.thirdSDKPay(tyr);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	@Override
	public void exitGame() {
		UC.exitGame();
	}

	@Override
	public void extendInterface(String strExtend, thirdExtendCallback callback) {
	}

	@Override
	public boolean isRealSDK() {
		return UC.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}
		
}
