/*
 * Adapts the ZhangYue class to ThirdSDK with login, account switching, payment and activity-result
 * forwarding. init reads the app ID and merchant ID from the "zhangyue" sub-map and registers the
 * app ID with ThirdPay under the current sdkName. It then passes both IDs and the listener to
 * ZhangYue.init. switchLogin and registerLogin both call ZhangYue.switchaccount, and exitGame does
 * nothing.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.ZhangYue;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class ZhangYueSDK implements ThirdSDK {
	/**
	 * init reads this value for ThirdPay.setPayInfo, so a setName call must come before init to
	 * affect that registration.
	 */
	public String sdkName = "zhangyue";
	private Context _act;

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		// A missing "zhangyue" entry leaves zyMap null. The next line then throws
		// NullPointerException before any ZhangYue call.
		HashMap<String, String> zyMap = map.get("zhangyue");
		ThirdPay.setPayInfo(sdkName, zyMap.get("zhangyue_appId"));
		_act = act;
		ZhangYue.init(act, zyMap.get("zhangyue_appId"), zyMap.get("zhangyue_merId"), listener);
	}

	@Override
	public boolean isLogin() {
		return true;
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		ZhangYue.login();
	}

	@Override
	public boolean isSwitchAccount() {
		return true;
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
		ZhangYue.thirdSDKPay(tyr);
	}

	@Override
	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public boolean isActivityResult() {
		return true;
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		// Every request code is forwarded unchanged, with no filtering in this adapter.
		ZhangYue.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void login() {
		ZhangYue.login();
	}

	@Override
	public void exitGame() {
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		ZhangYue.switchaccount();
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		// This is the same switchaccount call as switchLogin. Neither method passes its listener
		// on, so results arrive only through the listener given to init.
		ZhangYue.switchaccount();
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
		return ZhangYue.isRealSDK();
	}

}
