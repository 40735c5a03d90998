/*
 * Defines the contract each channel adapter fulfils: capability queries, naming, init, payment,
 * login variants, activity-result forwarding and lifecycle hooks. Implementers must supply the
 * capability checks, naming, init, pay, the two plain login overloads and the activity-result
 * pair. Exit, switch, register, extension and lifecycle methods default to doing nothing, and
 * isRealSDK defaults to true. Two default login overloads accept the older gamecenter listener
 * type and convert it through ThirdSDKConfig.bridge.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamesdk.api.AlriTra.LoginListener;
import com.alritra.gamesdk.api.AlriTra.thirdExtendCallback;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.ThirdSDKConfig;

import java.util.HashMap;

public interface ThirdSDK {
	//是否支持登陆
	public boolean isLogin();
	//是否支持切换账号
	public boolean isSwitchAccount();
	//是否支持支付
	public boolean isPay();
	//SDK的名称
	public String getName();
	//设置SDK的名称
	public void setName(String name);
	//获得第一次初始化需要的信息
	public void init(Activity act, HashMap<String, HashMap<String, String>> map, LoginListener listener);
	
	public void pay(AlriTraResponse tyr);
	
	public void login();
	//带回调的登陆
	public void login(LoginListener listener);
	//旧版监听(gamecenter.android.AlriTra)的登陆
	public default void login(com.alritra.gamecenter.android.AlriTra.LoginListener listener) {
		// Dispatches to the adapter's own login(LoginListener), so each channel's login logic runs
		// unchanged for the older listener type.
		login((LoginListener) ThirdSDKConfig.bridge(listener));
	}
	//第三方登陆后用snsId登陆游戏服务器
	public default void login(String snsid, com.alritra.gamecenter.android.AlriTra.LoginListener listener) {
		// Only the bridge result's target is checked: a newer-API listener goes to the newer
		// snsLogin, and anything else sends the original listener to the older snsLogin with its
		// global CONTEXT. This overload never calls the adapter's own login.
		Object l = ThirdSDKConfig.bridge(listener).target;
		if (l instanceof LoginListener)
			com.alritra.gamesdk.api.AlriTra.snsLogin(snsid, (LoginListener) l);
		else
			com.alritra.gamecenter.android.AlriTra.snsLogin(com.alritra.gamecenter.android.AlriTra.CONTEXT, snsid, listener);
	}
	
	//是否需要回调
	public boolean isActivityResult();
	//第三方的onActivityResult
	public void thirdActivityResult(int requestCode, int resultCode, Intent data);
	//退出游戏
	public default void exitGame() {}
		
	public default void switchLogin(LoginListener listener) {}
	//点击 切换账号 后的注册
	public default void registerLogin(LoginListener listener) {}
	
	public default void extendInterface(String strExtend, thirdExtendCallback callback) {}
	
	/**
	 * Defaults to true for any adapter that does not override it.
	 */
	public default boolean isRealSDK() { return true; }
	/**
	 * 游戏onpause 生命周期
	 */
	public default void onPause() {}
	/**
	 * 游戏on resume 生命周期
	 */
	public default void onResume() {}
}
