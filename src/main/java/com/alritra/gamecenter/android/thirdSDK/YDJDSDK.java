/*
 * Adapts the YDJD helper to the ThirdSDK contract. init registers pay info under sdkName and
 * passes the activity and listener to YDJD.init. login, switchLogin and registerLogin all call
 * YDJD.login and ignore their listener arguments. exitGame forwards to YDJD.exitGame, and
 * isSwitchAccount reports false.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.YDJD;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class YDJDSDK implements ThirdSDK {
	private String sdkName = "ydjd";

	private Activity _act;

	@Override
	public boolean isLogin() {
		return true;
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
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map,
			AlriTra.LoginListener listener) {
		// The pay value is the literal "0" rather than an entry from the config map, which init
		// never reads.
		ThirdPay.setPayInfo(sdkName, "0");
		_act = act;

		YDJD.init(act, listener);
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		YDJD.thirdSDKPay(tyr);
	}

	@Override
	public void login() {

		YDJD.login();
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void login(AlriTra.LoginListener listener) {

		YDJD.login();
	}

	@Override
	public void exitGame() {
		// Unlike its pause and resume hooks, this adapter forwards exit to the helper.
		YDJD.exitGame();
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		// Switching is just a new YDJD.login call, with no logout first.
		YDJD.login();
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		YDJD.login();
	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {
		// ydjd 不需要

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
		// ydjd 不需要

	}

	@Override
	public void onResume() {
		// ydjd 不需要

	}

	@Override
	public boolean isRealSDK() {
		return YDJD.isRealSDK();
	}

}
