/*
 * Adapts the YingYongHui class to ThirdSDK for payment only. init stores the activity and the
 * configuration map, then initialises YingYongHui with two fixed string literals instead of values
 * from the map. pay forwards orders to YingYongHui.pay. init does not call ThirdPay.setPayInfo, so
 * no app ID is registered for sdkName here. The login and switch flags report false and the
 * related hooks are empty.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.YingYongHui;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class YingYongHuiSDK implements ThirdSDK {

	private Activity _act = null;

	private String sdkName = "yingyonghui.msg";
	/**
	 * The field starts as an empty map so it is non-null before init. init replaces it with the
	 * caller's map reference.
	 */
	private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String, String>>();

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		_act = act;
		_map = map;
		// Both arguments are fixed here and not read from the configuration, so a different config
		// cannot change them.
		YingYongHui.init(_act, "13", "820");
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
		return true;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		// The response goes to YingYongHui unchanged.
		YingYongHui.pay(tyr);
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

	@Override
	public boolean isRealSDK() {
		return YingYongHui.isRealSDK();
	}

}
