/*
 * Connects the Wdj helper to the ThirdSDK contract, with only payment flagged as supported. init
 * wraps the caller's login listener through ThirdSDKConfig.bridge into a wdjLoginListener. It then
 * reads the app ID, secret key and app name from the "wannew" sub-map and passes them, with the
 * activity, to Wdj.init. login, switchLogin and pay then call static Wdj methods.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.Wdj;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class WdjSDK implements ThirdSDK {
	public static int isLogin = 0;
	private String sdkName = "wandoujia";
	private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String, String>>();
	/**
	 * Public and static, so it holds the activity from the most recent init across every WdjSDK
	 * instance.
	 */
	public static Activity _act = null;
	/**
	 * Built in init and null until then.
	 */
	private wdjLoginListener _listen = null;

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
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listen) {
		_listen = new wdjLoginListener(ThirdSDKConfig.bridge(listen));
		_act = act;
		_map = map;
		// The map must contain a "wannew" entry. Without it wdjMap is null, and the get calls on
		// the next line throw NullPointerException.
		HashMap<String, String> wdjMap = _map.get("wannew");
		com.alritra.gamecenter.android.third.Wdj.init(_act,
				wdjMap.get("wannew_appID"), wdjMap.get("wannew_secretKey"),
				wdjMap.get("wannew_appName"), _listen);
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		Wdj.thirdSDKPay(tyr);
	}

	@Override
	public void login() {
		com.alritra.gamecenter.android.third.Wdj.wdjLogin();
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void login(AlriTra.LoginListener listener) {

		com.alritra.gamecenter.android.third.Wdj.wdjLogin();
	}

	@Override
	public void exitGame() {

	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		// Logs out first, then starts a fresh login. The listener argument is unused; only the one
		// wrapped in init was given to Wdj.
		com.alritra.gamecenter.android.third.Wdj.wdjLoginOut();
		com.alritra.gamecenter.android.third.Wdj.wdjLogin();
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {

	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {

	}

	@Override
	public String getName() {
		return sdkName;
	}

	@Override
	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public void onPause() {
		//wdj 不需要
		
	}

	@Override
	public void onResume() {
		//wdj 不需要
		
	}

	@Override
	public boolean isRealSDK() {
		return Wdj.isRealSDK();
	}

}
