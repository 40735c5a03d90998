/*
 * Connects the HuaWei facade for login, payment, exit and lifecycle events. init reads the huaWei
 * section of the configuration map and registers pay info under sdkName with the app id. It then
 * passes the app id, pay id, app key and listener to HuaWei.init. Every login path, including
 * switchLogin and registerLogin, goes to HuaWei.login. pay, exitGame, onPause and onResume forward
 * to the facade.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.HuaWei;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

/**
 * 说明：用于管理华为SDK的接入
 */
public class HuaWeiSDK implements ThirdSDK {
	//定义SDK名称

	private String sdkName = "huawei";
	

	public HuaWeiSDK() {

	}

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
		return false;
	}

	/**
	 * Needs a "huaWei" entry in map. Without one, huaWeiMap is null and the appId lookup for
	 * setPayInfo throws NullPointerException.
	 */
	@Override
	public void init(Activity act,HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		//保存面单数据，支付的时候需要去设置对应的支付代码
		HashMap<String,String> huaWeiMap = map.get("huaWei");
		// Reads sdkName at init time, so a rename through setName must happen before init to show
		// up in the stored pay info.
		ThirdPay.setPayInfo(this.sdkName, huaWeiMap.get("huaWei_appId"));
		
		//获取面单数据
		String appid = huaWeiMap.get("huaWei_appId");
		// Missing keys yield null values, which go on to HuaWei.init unchecked.
		String appPayId = huaWeiMap.get("huaWei_payId"); 
		String appPayKey = huaWeiMap.get("huaWei_appKey"); 
		
		//传入面单数据到SDK函数初始化
		HuaWei.init(act,appid,appPayId,appPayKey,listener);
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		HuaWei.login(listener);
	}

	@Override
	public void login() {
		// No listener is available here, so null is passed.
		HuaWei.login(null);
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		HuaWei.login(listener);
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		HuaWei.login(listener);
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
	public void pay(AlriTraResponse tyr) {
		HuaWei.thirdSDKPay(tyr);
	}
	
	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void exitGame() {
		HuaWei.exitGame();
	}

	@Override
	public void extendInterface(String strExtend,AlriTra.thirdExtendCallback callback){
		
	}

	@Override
	public boolean isRealSDK() {
		return HuaWei.isRealSDK();
	}

	@Override
	public void onPause() {
		HuaWei.onPause();
	}

	@Override
	public void onResume() {
		HuaWei.onResume();
		
	}
}
