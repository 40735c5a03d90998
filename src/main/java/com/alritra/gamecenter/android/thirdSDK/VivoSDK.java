/*
 * Adapts the ThirdSDK contract to the static Vivo helper, and all four capability flags return
 * true. init registers pay info under sdkName with the vivo_appId value from ThirdSDKConfig, then
 * hands the activity and login listener to Vivo.init. Login, account switching, payment and
 * activity results are forwarded straight to Vivo.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.Vivo;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class VivoSDK implements ThirdSDK {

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

	@Override
	public boolean isActivityResult() {
		return true;
	}

	/**
	 * Public and changeable through setName. init reads it when it registers pay info, so a rename
	 * only reaches that registration if it happens before init.
	 */
	public String sdkName = "vivo";
	private Activity _act;

	@Override
	public void init(final Activity act, HashMap<String, HashMap<String, String>> map, final AlriTra.LoginListener listener) {
		ThirdPay.setPayInfo(sdkName, ThirdSDKConfig.getStringData("vivo_appId"));
		_act =  act;
		Vivo.init(act, listener);
	}

	@Override
	public void pay(final AlriTraResponse tyr) {
		Vivo.thirdSDKPay(tyr);
	}

	@Override
	public void login() {

		Vivo.login();
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		Vivo.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The listener argument is not used. Only the listener passed to init is handed to Vivo.
	 */
	@Override
	public void login(AlriTra.LoginListener listener) {
		Vivo.login();
	}

	@Override
	public void exitGame() {
		// vivo 不需要
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		Vivo.switchaccount();

	}

	/**
	 * Registering and switching both call Vivo.switchaccount, so a register request starts the
	 * same flow as an account switch.
	 */
	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		Vivo.switchaccount();

	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {
		// vivo 不需要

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
		//vivo 不需要
		
	}

	@Override
	public void onResume() {
		//vivo 不需要
		
	}

	@Override
	public boolean isRealSDK() {
		return Vivo.isRealSDK();
	}
}
