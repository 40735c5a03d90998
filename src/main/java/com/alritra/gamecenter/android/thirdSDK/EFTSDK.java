/*
 * init calls EFT.init with the activity and then tests AlriTra.getPhoneType() against up to three
 * fixed strings to set the value that getName returns. pay hands the response to EFT.thirdSDKPay,
 * and isRealSDK defers to the facade. All other ThirdSDK calls have empty bodies.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.EFT;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

/**
 * Payment-only adapter whose name is chosen from the carrier AlriTra reports.
 */
public class EFTSDK implements ThirdSDK {
	/**
	 * Static and null until init matches one of the three strings or setName runs, so getName can
	 * return null. The value is shared by every EFTSDK instance.
	 */
	private static String sdkName = null;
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
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		HashMap<String, String> eftMap = map.get("EFT");

		EFT.init(act);
		// Example: a phone type of chinaUnion fails the first test and sets the name to
		// EFTChinaUnion.msg. Any other unmatched value leaves the previous name in place. A null
		// phone type throws NullPointerException at this first equals call.
		if (AlriTra.getPhoneType().equals("chinaMobile")) {
			sdkName = "EFTChinaMobile.msg";
		} else if (AlriTra.getPhoneType().equals("chinaUnion")) {
			sdkName = "EFTChinaUnion.msg";
		} else if (AlriTra.getPhoneType().equals("chinaTelecom")) {
			sdkName = "EFTChinaTelecom.msg";
		}
	}

	@Override
	public void login() {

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
		EFT.thirdSDKPay(tr);
	}

	@Override
	public void login(AlriTra.LoginListener listener) {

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
		return EFT.isRealSDK();
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	
}
