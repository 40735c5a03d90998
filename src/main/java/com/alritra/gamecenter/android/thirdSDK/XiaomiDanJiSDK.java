/*
 * Adapts the XiaomiDanJi helper to the ThirdSDK contract, with login, switching and payment
 * flagged as supported. init stores the activity, map and listener, then reads the app ID and key
 * from the "midanji" sub-map. It registers the ID as pay info under sdkName and initializes
 * XiaomiDanJi. Each login builds a fresh XiaomiDanJiLoginListener. switchLogin and registerLogin
 * both reuse login(listener), so all three share one path.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.third.XiaomiDanJi;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class XiaomiDanJiSDK implements ThirdSDK {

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

	private Activity _act = null;
	private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String, String>>();
	private String sdkName = "xiaomi.danji";
	private AlriTra.LoginListener _listener = null;

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map,
			AlriTra.LoginListener listener) {
		_act = act;
		_map = map;
		_listener = listener;
		// The outer key is "midanji" while the inner keys start with "xiaomidanji_". A missing
		// outer key makes xiaomiMap null, and the next line then throws NullPointerException.
		HashMap<String, String> xiaomiMap = _map.get("midanji");
		ThirdPay.setPayInfo(sdkName, xiaomiMap.get("xiaomidanji_appID"));
		XiaomiDanJi.init(act, xiaomiMap.get("xiaomidanji_appID"),
				xiaomiMap.get("xiaomidanji_appKey"));
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		Log.i("xiaomidanjiSDK", "xiaomidanjiSDK_pay");
		XiaomiDanJi.thirdSDKPay(tyr);
	}

	@Override
	public void login() {
		// No caller listener is set on this XiaomiDanJiLoginListener, unlike in login(listener).
		XiaomiDanJiLoginListener registListener = new XiaomiDanJiLoginListener();
		XiaomiDanJi.login(registListener);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		Log.i("xiaomDanjiiSDK", "xiaomDanJiiSDK_login");
		XiaomiDanJiLoginListener registListener = new XiaomiDanJiLoginListener();
		// The caller's listener is attached exactly as given, with no ThirdSDKConfig.bridge step.
		registListener.setLoginListener(listener);
		XiaomiDanJi.login(registListener);
	}

	@Override
	public void exitGame() {

	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		// Switching and registering both run the same login flow, using the caller's listener.
		login(listener);
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		login(listener);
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
	public boolean isActivityResult() {
		return false;
	}

	@Override
	public void onPause() {
		//xiaomidanji 不需要
		
	}

	@Override
	public void onResume() {
		//xiaomidanji 不需要
		
	}

	@Override
	public boolean isRealSDK() {
		return XiaomiDanJi.isRealSDK();
	}

}
