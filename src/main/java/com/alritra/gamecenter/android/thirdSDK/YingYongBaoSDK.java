/*
 * Adapts the YingYongBao class to ThirdSDK with login, account switching, payment, exit and
 * activity-result forwarding all enabled. init takes the app ID from the "YingYongBao" sub-map and
 * registers it with ThirdPay under the current sdkName. It then passes the app ID and the login
 * listener to YingYongBao.init. The later login-related calls reach YingYongBao without a
 * listener, so login results can only travel through the listener given at init.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.third.YingYongBao;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class YingYongBaoSDK implements ThirdSDK{
	/**
	 * init reads this value when it calls ThirdPay.setPayInfo, so renaming after init leaves the
	 * earlier registration under the old name.
	 */
	private String sdkName = "qq.goods";
	private Context _act;

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		// The key is the case-sensitive "YingYongBao". If the entry is missing, yingYongBaoMap is
		// null and the next line throws NullPointerException.
		HashMap<String, String> yingYongBaoMap = map.get("YingYongBao");
		ThirdPay.setPayInfo(sdkName, yingYongBaoMap.get("YingYongBao_appId"));
		String appId = yingYongBaoMap.get("YingYongBao_appId");
		_act = act;
		YingYongBao.init(act,appId,listener);
	}

	@Override
	public boolean isLogin() {
		return true;
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		// The listener argument is dropped; only the one given to init reaches YingYongBao.
		YingYongBao.login();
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
		YingYongBao.thirdSDKPay(tyr);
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
		YingYongBao.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void login() {
		YingYongBao.login();
	}

	@Override
	public void exitGame() {
		YingYongBao.exitGame();
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		YingYongBao.switchLogin();
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		// registerLogin logs and then starts an ordinary login. It sends the same call as login()
		// and ignores its listener.
		Log.d("YingyongbaoSDK", "Yingyongbao registerLogin");
		YingYongBao.login();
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
		return YingYongBao.isRealSDK();
	}
}
