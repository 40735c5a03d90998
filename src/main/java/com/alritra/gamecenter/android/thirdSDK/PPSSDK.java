/*
 * Adapts the PPS wrapper to ThirdSDK. init takes the "pps" entry of the nested map, registers its
 * "pps_appId" with ThirdPay under the channel name, and passes the same id and the login listener
 * to PPS.init. Both login overloads call PPS.login, switchLogin and registerLogin both call
 * PPS.switchaccount, and exitGame forwards to PPS.exitGame. Activity results and lifecycle
 * callbacks are not handled.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.PPS;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class PPSSDK implements ThirdSDK {
	
	private Activity _act;
	/**
	 * Public and mutable, so it can change without setName; init sends ThirdPay whatever value it
	 * holds at that moment.
	 */
	public String sdkName = "pps";
	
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
	public void init(Activity act,HashMap<String, HashMap<String, String>> map, LoginListener listener) {
		// If map has no "pps" key, ppsMap is null and the following line throws
		// NullPointerException.
		HashMap<String, String> ppsMap = map.get("pps");
		ThirdPay.setPayInfo(sdkName,ppsMap.get("pps_appId"));
		_act = act;
		PPS.init(act, ppsMap.get("pps_appId"), listener);
	}

	@Override
	public void login(LoginListener listener) {
		// The listener argument is not forwarded; only init passes a listener to PPS.
		PPS.login();
	}

	@Override
	public void login() {
		PPS.login();
	}

	public void switchLogin(LoginListener listener) {
		PPS.switchaccount();
	}

	public void registerLogin(LoginListener listener) {
		PPS.switchaccount();
	}
	
	public String getName() {
		return sdkName;
	}

	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		PPS.thirdSDKPay(tyr);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	@Override
	public void exitGame() {
		PPS.exitGame();
	}

	@Override
	public void extendInterface(String strExtend, thirdExtendCallback callback) {
	}

	@Override
	public boolean isRealSDK() {
		return PPS.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
	
	}

	
}
