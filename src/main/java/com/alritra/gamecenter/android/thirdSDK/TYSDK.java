/*
 * Adapts the TY wrapper for a pay-only channel: isLogin, isSwitchAccount and isActivityResult
 * return false, and every login, switch, register, exit, extension and lifecycle method is empty.
 * init starts TY with the activity alone, and pay and isRealSDK forward to TY.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.TY;
import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

@SuppressWarnings("unused")
public class TYSDK implements ThirdSDK {
	private  Context _act;
	/**
	 * Static, so setName on any TYSDK instance renames all of them, and each getName returns the
	 * last name set.
	 */
	private static String sdkName = "tianyi.msg";
	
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
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, LoginListener listener) {
		// tyMap is never used, and TY.init takes only the activity. A missing "TY" entry just
		// leaves tyMap null without failing.
		HashMap<String, String> tyMap = map.get("TY");
		this._act = act;
		TY.init(act);
	}

	@Override
	public void login(LoginListener listener) {
		
	}

	@Override
	public void login() {
		
	}
	
	public String getName() {
		return sdkName;
	}

	public void setName(String name) {
		// Writes the shared static field, not per-instance state.
		sdkName = name;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		// The response reaches TY unchanged; TY.init is the only place this class gives TY its
		// activity, so init has to come first.
		TY.thirdSDKPay(tyr);
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void exitGame() { }

	@Override
	public void switchLogin(LoginListener listener) { }

	@Override
	public void registerLogin(LoginListener listener) { }

	@Override
	public void extendInterface(String strExtend, thirdExtendCallback callback) { }

	@Override
	public boolean isRealSDK() {
		return TY.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}
	
}
