/*
 * Adapts the MuZhiWan wrapper for a channel that handles payment only: isLogin, isSwitchAccount
 * and isActivityResult return false, and the login, switch and lifecycle methods are empty. init
 * registers the channel name and the "MuZhiWan_appID" value from ThirdSDKConfig with ThirdPay,
 * then starts MuZhiWan with the activity. pay and isRealSDK forward to MuZhiWan.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.MuZhiWan;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class MuZhiWanSDK implements ThirdSDK {
	private  Context _act;
	private String sdkName = "muzhiwan";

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
	public void init(Activity act, HashMap<String, HashMap<String, String>> map,
			LoginListener listener) {
		// sdkName is read at this moment, so calling setName after init does not change the name
		// already passed to ThirdPay.
		ThirdPay.setPayInfo(sdkName, ThirdSDKConfig.getStringData("MuZhiWan_appID"));
		this._act = act;
		// Neither map nor listener is used; only the activity reaches MuZhiWan.
		MuZhiWan.init(act);
	}

	/**
	 * Empty, in line with isLogin returning false.
	 */
	@Override
	public void login(LoginListener listener) {
		
	}

	@Override
	public String getName() {
		return sdkName;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		MuZhiWan.thirdSDKPay(tyr);
	}

	@Override
	public void login() {
	}

	@Override
	public void setName(String name) {
		this.sdkName = name;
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
	public void switchLogin(LoginListener listener) {
		
	}

	@Override
	public void registerLogin(LoginListener listener) {
		
	}

	@Override
	public void extendInterface(String strExtend, thirdExtendCallback callback) {
		
	}

	@Override
	public boolean isRealSDK() {
		return MuZhiWan.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	
	
}
