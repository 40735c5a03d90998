/*
 * Adapts the ZhuoWang class to ThirdSDK for payment only. init stores the activity and calls
 * ZhuoWang.init with it alone. It ignores the configuration map and listener and does not call
 * ThirdPay.setPayInfo. pay forwards orders to ZhuoWang.thirdSDKPay. The login and switch flags
 * report false, and the login, switch, exit, lifecycle and activity-result hooks are empty.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.ZhuoWang;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class ZhuoWangSDK implements ThirdSDK {
	/**
	 * The value is returned by getName and replaced by setName. Nothing here registers it with
	 * ThirdPay.
	 */
	private String sdkName = "zhuowangMdo";
	private Context _act;

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		_act = act;
		// ZhuoWang receives no configuration values, only the activity.
		ZhuoWang.init(act);
	}

	@Override
	public boolean isLogin() {
		return false;
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
	}

	@Override
	public boolean isSwitchAccount() {
		return false;
	}

	@Override
	public String getName() {
		return sdkName;
	}

	@Override
	public boolean isPay() {
		return true;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		// The response goes to ZhuoWang unchanged.
		ZhuoWang.thirdSDKPay(tyr);
	}

	@Override
	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public boolean isActivityResult() {
		return false;
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void login() {

	}

	@Override
	public void exitGame() {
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
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public boolean isRealSDK() {
		return ZhuoWang.isRealSDK();
	}

}
