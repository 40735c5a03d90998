/*
 * Adapts the Kugou helper to ThirdSDK for login, account switching, registration, payment and
 * exit. isActivityResult is false, and the activity-result, pause, resume and extension hooks are
 * empty. init stores the activity and the listener, then hands that listener to Kugou.init. Later
 * calls to login, switchLogin and registerLogin ignore their listener arguments and call Kugou
 * without one. So init must run first, and its listener is the only one Kugou ever receives.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.third.Kugou;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class KugouSDK implements ThirdSDK{
	private String sdkName = "kugou";
	private Activity _act;
	/**
	 * Set once in init and passed to Kugou.init; the per-call listeners are never stored here.
	 */
	private AlriTra.LoginListener _listener;
	
	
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
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		_act  = act;
		_listener = listener;
		
		Log.i("xitontong", "kugou init!!");
		Kugou.init(act, _listener);
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		Kugou.login();
	}

	@Override
	public void login() {
		Kugou.login();
	}

	@Override
	public String getName() {
		return sdkName;
	}

	@Override
	public void setName(String name) {
		
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		Kugou.thirdSDKPay(tyr);
	}


	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		
		
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {

		// Delegates with no arguments; the listener parameter is not used.
		Kugou.switchLogin();
		
	}

	@Override
	public void exitGame() {
		// Unlike most of the empty hooks in this class, exit is delegated to Kugou.
		Kugou.exitGame();
		
	}

	@Override
	public void onPause() {
		
		
	}

	@Override
	public void onResume() {
		
		
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		Kugou.registerLogin();
		
	}
	
	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {
		
		
	}

	@Override
	public boolean isRealSDK() {
		
		return Kugou.isRealSDK();
	}

}
