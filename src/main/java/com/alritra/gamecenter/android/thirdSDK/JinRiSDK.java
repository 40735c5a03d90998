/*
 * Adapts the JinRi helper to the ThirdSDK contract as a payment-only channel. isPay reports true,
 * while isLogin, isSwitchAccount and isActivityResult report false, so callers that branch on
 * these flags should send only payments here. init must run first: it stores the activity and
 * passes it to JinRi.init, and only then should pay forward an order to JinRi.thirdSDKPay. The
 * login, lifecycle and extension hooks are empty.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.JinRi;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class JinRiSDK implements ThirdSDK{
	/**
	 * Returned by getName; setName replaces it for this instance only.
	 */
	private String sdkName = "jinri";
	private Context _act;
	

	@Override
	public boolean isLogin() {
		return false;
	}


	@Override
	public boolean isPay() {
		return true;
	}


	@Override
	public boolean isSwitchAccount() {
		return false;
	}


	@Override
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map,
			AlriTra.LoginListener listener) {
		// Only the activity is kept; init ignores the configuration map and the login listener.
		_act = act;
		JinRi.init(act);
	}


	@Override
	public void login(AlriTra.LoginListener listener) {
		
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
		this.sdkName = name;
	}


	@Override
	public void pay(AlriTraResponse tyr) {
		// The order object is passed through as is, with no checks or conversion in this class.
		JinRi.thirdSDKPay(tyr);
	}

	@Override
	public boolean isActivityResult() {
		return false;
	}


	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		
		
	}

	@Override
	public void exitGame() {
		
		
	}


	@Override
	public void onPause() {
		
		
	}


	@Override
	public void onResume() {
		
		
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
	public boolean isRealSDK() {
		return JinRi.isRealSDK();
	}

}
