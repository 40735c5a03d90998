/*
 * Adapts the JiuXiu helper to ThirdSDK for login, payment and activity results. isSwitchAccount is
 * false, and the switch, register, exit, pause, resume and extension hooks are empty. init passes
 * the activity and the login listener to JiuXiu.init. Both login overloads then call JiuXiu.login
 * with no arguments, so the listener registered at init is the only one JiuXiu is given. Because
 * isActivityResult reports true, activity results go straight to JiuXiu.onActivityResult.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.JiuXiu;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class JiuXiuSDK implements ThirdSDK {
	private Context _act;
	/**
	 * Public and mutable, so holders of the instance can change it directly as well as through
	 * setName.
	 */
	public String sdkName = "9xiu";
	
	@Override
	public boolean isLogin() {
		return true;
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
			_act = act;
			JiuXiu.init(act, listener);
	}


	@Override
	public void login(AlriTra.LoginListener listener) {
		// The listener argument is ignored; JiuXiu keeps the listener it received in init.
		JiuXiu.login();
	}


	@Override
	public void login() {
		JiuXiu.login();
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
		JiuXiu.thirdSDKPay(tyr);
	}

	
	@Override
	public boolean isActivityResult() {
		return true;
	}


	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every request code and result code unfiltered; any handling is up to JiuXiu.
		JiuXiu.onActivityResult(requestCode, resultCode, data);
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
		return JiuXiu.isRealSDK();
	}

}
