/*
 * Adapts the YiPay class to the ThirdSDK interface for payment only. init reads the app ID,
 * merchant ID and channel from the "yisdkpay" sub-map. It registers the app ID with ThirdPay under
 * the current sdkName and hands all three values to YiPay.init. pay then forwards orders to YiPay.
 * The login and account-switch flags report false, and the login, switch, exit, lifecycle and
 * activity-result hooks are left empty.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.YiPay;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class YiPaySDK implements ThirdSDK {
	/**
	 * init reads this value when it calls ThirdPay.setPayInfo. A setName call therefore changes
	 * that registration only if it comes before init.
	 */
	private String sdkName = "yisdkpay";
	private Activity _act;

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		// The map must hold a "yisdkpay" entry. Otherwise yisdkpayMap is null and the next line
		// throws NullPointerException before YiPay is initialised.
		HashMap<String, String> yisdkpayMap = map.get("yisdkpay");
		ThirdPay.setPayInfo(sdkName, yisdkpayMap.get("YiSdkPay_appID"));
		_act = act;
		// The login listener is not passed on, because this adapter takes no part in login.
		YiPay.init(_act, yisdkpayMap.get("YiSdkPay_appID"), yisdkpayMap.get("YiSdkPay_merID"),
				yisdkpayMap.get("YiSdkPay_channel"));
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
		// The response object goes to YiPay unchanged.
		YiPay.thirdSDKPay(tyr);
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
		return YiPay.isRealSDK();
	}

}
