/*
 * Sends payments to the GeFu facade. init ignores the map and listener, calls GeFu.init with the
 * activity and writes an info log line. pay forwards the response to GeFu.thirdSDKPay, and
 * isRealSDK asks the facade. Login, extension, exit, lifecycle and activity-result calls have
 * empty bodies. getName returns the field's initial value, which no method here changes.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.third.GeFu;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

/**
 * 说明：用于管理格付SDK的接入
 */

public class GeFuSDK implements ThirdSDK {

	private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String, String>>();
	private String sdkName = "gefusdf";

	@Override
	public boolean isLogin() {
		return false;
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
		return true;
	}

	@Override
	public void init(Activity act,HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		GeFu.init(act);
		// Written at info level under the tag "init gepay", and only if GeFu.init returns without
		// throwing.
		Log.i("init gepay","init gepay");
	}
	
	@Override
	public  void thirdActivityResult(int requestCode, int resultCode,
			Intent data) {
		
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
        
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		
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
		GeFu.thirdSDKPay(tyr);
	}

	@Override
	public void exitGame() {
		
	}

	@Override
	public void extendInterface(String strExtend,AlriTra.thirdExtendCallback callback) {
		
	}

	@Override
	public boolean isRealSDK() {
		return GeFu.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {

	}

	@Override
	public void login() {

	}

}
