/*
 * Bridges login and extension commands to the FeiXin facade. init reads the app id and key from
 * the feixin section of the configuration map and passes them, with the activity and listener, to
 * FeiXin.init. Both login overloads then call FeiXin.login(). extendInterface logs the command
 * string before forwarding it and the callback to FeiXin.extend. Payment, exit and lifecycle calls
 * have empty bodies, and isPay returns false.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.third.FeiXin;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

/**
 * 说明：用于管理飞信SDK的接入
 */

public class FeiXinSDK implements ThirdSDK {
	/**
	 * Evaluates to "FeiXinSDK" and tags the debug log line written by extendInterface.
	 */
	static String TAG = FeiXinSDK.class.getSimpleName();
	//定义上下文变量
	Activity _act = null;
	//定义SDK名称
	private String sdkName = "feiXin";
	
	public FeiXinSDK() {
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
		return false;
	}

	@Override
	public boolean isActivityResult() {
		return false;
	}

	/**
	 * Needs a "feixin" entry in map. Without one, feixinMap is null and the appId lookup throws
	 * NullPointerException. Missing keys inside it give null appid or appkey, which are passed on
	 * as they are.
	 */
	@Override
	public void init(Activity act, HashMap<String,HashMap<String,String>> map, AlriTra.LoginListener listener) {
		//获取上下文变量
		_act = act;
		HashMap<String,String> feixinMap = map.get("feixin");
		String appid = feixinMap.get("feixin_appId");
		String appkey = feixinMap.get("feixin_appKey");

		FeiXin.init(act, appid, appkey, listener);
	
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		FeiXin.login();
	}

	@Override
	public void login() {
		FeiXin.login();
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
	}

	@Override
	public String getName() {
		return this.sdkName;
	}

	@Override
	public void setName(String name) {
		this.sdkName = name;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void exitGame() {
	}
	
	@Override
	public void extendInterface(String strExtend,AlriTra.thirdExtendCallback callback){
		// Each command is logged at debug level before FeiXin.extend runs, so it appears in the
		// log even if the facade then throws.
		Log.d(TAG,"Process third extend cmd : "+strExtend);
		FeiXin.extend(strExtend, callback);
	}

	@Override
	public boolean isRealSDK() {
		return FeiXin.isRealSDK();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
