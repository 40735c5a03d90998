/*
 * Adapts the Oppo wrapper under the channel name "nearme". init reads the app id, key and secret
 * from the "nearme" entry of the nested map, registers the app id with ThirdPay and starts Oppo
 * with the listener. Both login overloads call Oppo.login, while switchLogin and registerLogin
 * both call Oppo.switchLogin. onPause closes and onResume shows the Oppo sprite, so the sprite
 * follows the activity's lifecycle.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.Oppo;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class OppoSDK  implements ThirdSDK {

	private Activity _act;
	/**
	 * Package-private, so classes in this package can read or change it without going through
	 * setName.
	 */
	String sdkName = "nearme";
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
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, LoginListener listener) {
		// A missing "nearme" entry makes nearmeMap null, and the next line throws
		// NullPointerException before Oppo.init is reached.
		HashMap<String, String> nearmeMap = map.get("nearme");
		// "nearme_appId" is read twice: here for ThirdPay and again below as appId for Oppo.init.
		ThirdPay.setPayInfo(sdkName,nearmeMap.get("nearme_appId"));
		String appId=nearmeMap.get("nearme_appId");
		String appKey=nearmeMap.get("nearme_appKey");
		String appSecret=nearmeMap.get("nearme_appSecret");
		_act = act;
		Oppo.init(act, listener, appId, appKey, appSecret);
		
	}

	@Override
	public void login(LoginListener listener) {
		Oppo.login();
	}

	@Override
	public void login() {
		Oppo.login();
	}

	public void switchLogin(LoginListener listener) {
		Oppo.switchLogin();		
	}

	public void registerLogin(LoginListener listener) {
		Oppo.switchLogin();		
	}

	public String getName() {
		return sdkName;
	}

	public void setName(String name) {
		this.sdkName = name;
	}

	public void pay(AlriTraResponse tyr) {
		Oppo.thirdSDKPay(tyr);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode,
			Intent data) {
		
	}

	@Override
	public void exitGame() {
		
	}

	@Override
	public void extendInterface(String strExtend, thirdExtendCallback callback) {
		
	}

	@Override
	public boolean isRealSDK() {
		return Oppo.isRealSDK();
	}

	@Override
	public void onPause() {
		Oppo.closeSprite();
	}

	@Override
	public void onResume() {
		Oppo.showSprite();
	}


	 
}
