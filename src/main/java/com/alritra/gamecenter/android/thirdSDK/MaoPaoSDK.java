/*
 * Adapts the MaoPao helper to ThirdSDK with all four capability flags set to true. init reads
 * maopao_appId from ThirdSDKConfig, parses it as an integer and passes it, with fixed options, the
 * activity and the login listener, to MaoPao.init. Both login overloads and registerLogin call
 * MaoPao without a listener, so the one given to init is the only listener MaoPao holds. Payments,
 * exit and activity results are forwarded too, but switchLogin, pause, resume and the extension
 * hook make no calls.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.MaoPao;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class MaoPaoSDK implements ThirdSDK {

	private String sdkName = "maopao";
	/**
	 * Never assigned or read by any method in this class.
	 */
	private HashMap<String,HashMap<String,String>> _map = new HashMap<String,HashMap<String,String>>();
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
		
		return true;
	}

	@Override
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		
		String appid = ThirdSDKConfig.getStringData("maopao_appId");
		// A missing or non-numeric value makes parseInt throw NumberFormatException and stops init
		// before MaoPao.init runs; for example, "1001" becomes 1001.
		int appId = Integer.parseInt(appid);
		Log.i("appid", "maopao appid"+appId);
		MaoPao.init(appId, true, "3rd", act,listener);
		Log.i("appId", "appId========>"+appId);
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
	
		MaoPao.login();
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		MaoPao.registerLogin();
	}

	@Override
	public String getName() {
		
		return this.sdkName;
	}

	@Override
	public void setName(String name) {
		
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		MaoPao.thirdSDKPay(tyr);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every request code unfiltered, the same as the public onActivityResult below.
		MaoPao.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void exitGame() {
		MaoPao.exitGame();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	/**
	 * Not an override; this lets code that holds a MaoPaoSDK directly reach the same forwarding as
	 * thirdActivityResult.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		MaoPao.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {
		
	}

	@Override
	public boolean isRealSDK() {
		return MaoPao.isRealSDK();
	}

	@Override
	public void login() {
		MaoPao.login();
	}

}
