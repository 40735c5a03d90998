/*
 * Makes the Jd facade available as a payment channel. init keeps the activity, reads jd_appKey
 * from the jd section of the configuration map and passes both to Jd.init. pay then forwards the
 * response to Jd.thirdSDKPay, and isRealSDK defers to the facade. The remaining ThirdSDK methods
 * have empty bodies, and the flags report payment only.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.Jd;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class JdSDK implements ThirdSDK {
	/**
	 * Both fields are static and so shared by every JdSDK instance; each init run overwrites the
	 * stored activity.
	 */
	private static String sdkName = "jingdong";
	private static Activity _act = null;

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
	public void init(Activity act, HashMap<String, HashMap<String, String>> map,
					 AlriTra.LoginListener listener) {
		_act = act;
		// If the map has no jd entry, jdMap is null and the next line throws NullPointerException.
		// A missing jd_appKey is passed on as null.
		HashMap<String, String> jdMap = map.get("jd");
		Jd.init(_act, jdMap.get("jd_appKey"));
	}

	@Override
	public void login(AlriTra.LoginListener listener) {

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
	public void pay(AlriTraResponse tr) {
		Jd.thirdSDKPay(tr);
	}

	@Override
	public void login() {

	}

	@Override
	public boolean isActivityResult() {
		return false;
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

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
	public boolean isRealSDK() {
		return Jd.isRealSDK();
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	
}
