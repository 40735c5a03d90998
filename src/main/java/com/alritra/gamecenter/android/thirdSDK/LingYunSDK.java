/*
 * Adapts the LingYun helper to ThirdSDK as a payment-only channel. isPay is true, and the other
 * capability flags are false. init stores the activity and passes it to LingYun.init, and pay
 * forwards orders to LingYun.thirdSDKPay. The login, lifecycle and extension hooks are all empty.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.LingYun;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class LingYunSDK implements ThirdSDK {
	/**
	 * Static, so the name is shared by every LingYunSDK instance: a setName on any one of them
	 * changes getName for all.
	 */
	private static String sdkName = "linkyun";
	private Context _act;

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
	public boolean isActivityResult() {
		return false;
	}

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		_act = act;
		// Only the activity is passed on; the configuration map and the listener are ignored.
		LingYun.init(act);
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
		// Writes the static field, so the new name applies class-wide rather than to this instance
		// only.
		sdkName = name;
	}


	@Override
	public void pay(AlriTraResponse tyr) {
	   LingYun.thirdSDKPay(tyr);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	public void exitGame() {}

	@Override
	public void onPause() {}

	@Override
	public void onResume() {}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {}

	@Override
	public boolean isRealSDK() {
		return LingYun.isRealSDK();
	}
}
