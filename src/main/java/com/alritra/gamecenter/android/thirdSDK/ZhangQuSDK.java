/*
 * Adapts the ZhangQu class to ThirdSDK. init passes only the activity to ZhangQu.init and ignores
 * both the configuration map and the listener. isPay and every login flag report false. pay
 * forwards the order to ZhangQu.thirdSDKPay, and isRealSDK defers to ZhangQu. The lifecycle, exit,
 * login and activity-result hooks are empty.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.ZhangQu;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class ZhangQuSDK implements ThirdSDK {
	/**
	 * The value is returned by getName and replaced by setName. No ThirdPay registration uses it.
	 */
	private String sdkName = "zhangqu";

	@Override
	public boolean isRealSDK() {
		return ZhangQu.isRealSDK();
	}

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {

		// No configuration values reach ZhangQu; the map and listener arguments are unused here.
		ZhangQu.init(act);
	}

	@Override
	public boolean isLogin() {

		return false;
	}

	@Override
	public void login(AlriTra.LoginListener listener) {

	}

	@Override
	public boolean isSwitchAccount() {

		return false;
	}

	@Override
	public String getName() {

		return sdkName;
	}

	@Override
	public boolean isPay() {

		return false;
	}

	@Override
	public void pay(AlriTraResponse tyr) {

		// The response goes to ZhangQu unchanged.
		ZhangQu.thirdSDKPay(tyr);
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

	}

	@Override
	public void exitGame() {

	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {

	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {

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

}
