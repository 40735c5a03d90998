/*
 * Links the HuaBeiDianHua facade for payment, exit, lifecycle and a more-games screen. init
 * registers pay info under sdkName with the aigame_appID value from ThirdSDKConfig, then calls
 * HuaBeiDianHua.init with the activity and listener. pay goes to thirdPaySDK, while exitGame,
 * onPause and onResume forward to their facade counterparts. Login calls have empty bodies, and
 * isLogin returns false.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.HuaBeiDianHua;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

/**
 * 说明：用于管理华贝电话SDK的接入
 */
public class HuaBeiDianHuaSDK implements ThirdSDK {
	//定义SDK名称
	private String sdkName = "aigame";
	//定义上下文变量
	Activity _act = null;

	public HuaBeiDianHuaSDK() {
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
	public void init(Activity act, HashMap<String,HashMap<String,String>> map, AlriTra.LoginListener listener) {
		// 保存面单数据，支付的时候需要去设置对应的支付代码
		//获取上下文变量
		_act = act;
		// Uses sdkName as it stands at this moment, so a setName call after init does not change
		// the name the pay info was stored under.
		ThirdPay.setPayInfo(sdkName, ThirdSDKConfig.getStringData("aigame_appID"));
		HuaBeiDianHua.init(act, listener);
		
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
	public String getName() {
		return sdkName;
	}

	@Override
	public void setName(String name) {
		this.sdkName = name;
	}

	@Override
	public void pay(AlriTraResponse alriTraResponse) {
		HuaBeiDianHua.thirdPaySDK(alriTraResponse);
	}
	
	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	@Override
	public void exitGame() {
		HuaBeiDianHua.exitGame();
	}

	@Override
	public void extendInterface(String strExtend,AlriTra.thirdExtendCallback callback) {
		// Both arguments are ignored: any extension command opens the more-games screen, and the
		// callback is never invoked.
		HuaBeiDianHua.showMoreGame();

	}
	@Override
	public boolean isRealSDK() {
		return HuaBeiDianHua.isRealSDK();
	}

	@Override
	public void onPause() {
		HuaBeiDianHua.onPause();
	}

	@Override
	public void onResume() {
		HuaBeiDianHua.onResume();
	}
}
