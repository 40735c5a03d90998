/*
 * Adapts the YouKu class to ThirdSDK with login, account switching, payment and exit. init passes
 * the app key and pay key from the "youku" sub-map to YouKu.init. The app ID it registers with
 * ThirdPay comes from ThirdSDKConfig.getStringData, not from that map. switchLogin and
 * registerLogin both call YouKu.logout instead of a login. Activity results are not forwarded.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.YouKu;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class YouKuSDK implements ThirdSDK{
	
	/**
	 * The field is public, so it can be changed directly as well as through setName. init reads it
	 * when registering with ThirdPay.
	 */
	public String sdkName = "youku";
	private Activity _act;
	
	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener){
		
		// If the map lacks a "youku" entry this is null. setPayInfo still runs, and only then does
		// reading youkuMap throw NullPointerException.
		HashMap<String, String> youkuMap = map.get("youku");
		
		ThirdPay.setPayInfo(sdkName, ThirdSDKConfig.getStringData("youku_appId"));
		_act = act;
		// The listener goes only to YouKu.init. login(listener), switchLogin and registerLogin all
		// drop their listener argument.
		YouKu.init(_act,youkuMap.get("youku_appKey"),youkuMap.get("youku_payKey"),listener);
	}
	
	@Override
	public boolean isLogin() {
		return true;
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		YouKu.login();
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
	public void pay(AlriTraResponse tyr){
		YouKu.thirdSDKPay(tyr);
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
		YouKu.login();
	}
	

	@Override
	public void exitGame() {
		YouKu.exitGame();
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		YouKu.logout();
	}
	
	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		YouKu.logout();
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
		return YouKu.isRealSDK();
	}
}
