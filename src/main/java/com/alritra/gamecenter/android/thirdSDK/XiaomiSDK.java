/*
 * Adapts the Xiaomi helper to the ThirdSDK contract, with login, switching and payment flagged as
 * supported. init stores the activity, map and listener, reads the app ID and key from the
 * "xiaomi" sub-map, registers the ID as pay info under sdkName and initializes Xiaomi.
 * login(listener) first writes a flag to shared preferences, then wraps the listener through
 * ThirdSDKConfig.bridge into a new XiaomiLoginListener. switchLogin and registerLogin both go
 * through login(listener), so all three read _act.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.Xiaomi;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class XiaomiSDK implements ThirdSDK {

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
	private String sdkName = "xiaomi.common";
	private AlriTra.LoginListener _listener = null;

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map,
			AlriTra.LoginListener listener) {
		_act = act;
		_map = map;
		_listener = listener;
		HashMap<String, String> xiaomiMap = _map.get("xiaomi");
		ThirdPay.setPayInfo(sdkName, xiaomiMap.get("xiaomi_appID"));
		Xiaomi.init(act, xiaomiMap.get("xiaomi_appID"),
				xiaomiMap.get("xiaomi_appKey"));
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		Xiaomi.thirdSDKPay(tyr);
	}

	@Override
	public void login() {
		// Skips the preference write and attaches no listener, unlike login(listener).
		XiaomiLoginListener registListener = new XiaomiLoginListener();
		Xiaomi.login(registListener);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		 // Uses the _act set by init. If it is called before init, _act is null and this throws
		 // NullPointerException.
		 SharedPreferences miShare=_act.getSharedPreferences("mi",
		 Context.MODE_PRIVATE);
		 SharedPreferences.Editor edit=miShare.edit();
		 // Sets the boolean "misdk" to true in the private "mi" preferences file on every login.
		 // commit writes it synchronously, before the login starts.
		 edit.putBoolean("misdk", true);
		 edit.commit();
		Log.i("xiaomiSDK", "xiaomiSDK_login");
		XiaomiLoginListener registListener = new XiaomiLoginListener();
		// The caller's listener is adapted by ThirdSDKConfig.bridge before it is attached.
		registListener.setLoginListener(ThirdSDKConfig.bridge(listener));
		Xiaomi.login(registListener);
	}

	@Override
	public void exitGame() {

	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		// Switching and registering both run the full login(listener) path, including the
		// preference write.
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
		//xiaomi 不需要
		
	}

	@Override
	public void onResume() {
		//xiaomi 不需要
		
	}

	@Override
	public boolean isRealSDK() {
		return Xiaomi.isRealSDK();
	}

}
