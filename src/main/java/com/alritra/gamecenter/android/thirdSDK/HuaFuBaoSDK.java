/*
 * Wires the HuaFuBao facade in as a payment channel. init keeps the activity and calls
 * HuaFuBao.init. pay passes the response to HuaFuBao.thirdSDKPay, and isRealSDK defers to the
 * facade. Every login, switch, exit, extension, lifecycle and activity-result method has an empty
 * body, and the flags report payment as the only capability.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.HuaFuBao;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

/**
 * 说明：用于管理HuaFuBao SDK的接入
 */
public class HuaFuBaoSDK implements ThirdSDK {

	/**
	 * Static, so setName on one instance renames all HuaFuBaoSDK instances, and the new name stays
	 * in place when further instances are created.
	 */
	private static String sdkName = "huafubao";
	private Context _act;
	
	public HuaFuBaoSDK() {

	}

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
	public void init(Activity act,HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		// The configuration map and listener are not read.
		_act = act;
		HuaFuBao.init(act);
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
	public void pay(AlriTraResponse alriTraResponse) {
		HuaFuBao.thirdSDKPay(alriTraResponse);
	}
	
	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		
	}

	@Override
	public void login() {
		
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		
	}

	@Override
	public void exitGame() {
		
	}

	@Override
	public void extendInterface(String strExtend,AlriTra.thirdExtendCallback callback){
		
	}

	@Override
	public boolean isRealSDK() {
		return HuaFuBao.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}
}
