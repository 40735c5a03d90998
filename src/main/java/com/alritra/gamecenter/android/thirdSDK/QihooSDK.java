/*
 * Adapts the Qihoo wrapper to ThirdSDK under the default name "360pay". Both login overloads,
 * switchLogin and registerLogin all call Qihoo.login with the activity saved by init, so init must
 * run before any of them. pay forwards the response to Qihoo.thirdSDKPay, and exitGame goes to
 * Qihoo.exitGame. Activity results, extension requests and lifecycle hooks do nothing.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.third.Qihoo;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

@SuppressWarnings("unused")
public class QihooSDK implements ThirdSDK{
	private Activity _act = null;
	private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String,String>>();
	private LoginListener listener;
	private String sdkName = "360pay";

	public String getName() {
		return this.sdkName;
	}

	public void setName(String name) {
		this.sdkName = name;
	}

	/**
	 * map is ignored, and Qihoo.init receives only the activity. The listener is
	 * also stored in a field that nothing here reads.
	 */
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map, LoginListener listener) {
		this._act = act;
		this.listener = listener;
		Log.i("come ", "init come");
		Qihoo.init(this._act);
		
	}

	public boolean isLogin() {
		return true;
	}

	public boolean isPay() {
		return true;
	}

	public void login(LoginListener listener) {
		// Before init runs, _act is still null, and that null is what Qihoo.login receives.
		Qihoo.login(_act);
	}

	public boolean isSwitchAccount() {
		return true;
	}

	public void pay(AlriTraResponse tyr) {
		Qihoo.thirdSDKPay(tyr);
	}

	public void login() {
		Qihoo.login(_act);
	}

	public boolean isActivityResult() {
		return false;
	}

	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void exitGame() {
		Qihoo.exitGame();
	}

	public void switchLogin(LoginListener listener) {
		// Switching account reuses the plain login call; nothing is logged out first here.
		Qihoo.login(_act);
	}

	/**
	 * Registration after a switch reuses Qihoo.login, the same call as switchLogin.
	 */
	public void registerLogin(LoginListener listener) {
		Qihoo.login(_act);
	}

	public void extendInterface(final String strExtend,final thirdExtendCallback callback) {
	}

	@Override
	public boolean isRealSDK() {
		return Qihoo.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}


}
