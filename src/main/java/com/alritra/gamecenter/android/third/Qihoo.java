/*
 * Launches the 360 SDK login screen from a caller-supplied Activity and records that login mode,
 * while the Activity stored by init is the one that exitGame finishes. login packs the app
 * version, device IMEI, app key and channel into the Intent, starts ContainerActivity with request
 * code 101, and then saves a LoginConfig so the chosen mode is kept.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.garvotor.insdk.activity.ContainerActivity;
import com.garvotor.insdk.matrix.Matrix;
import com.alritra.gamecenter.android.LoginConfig;
import com.alritra.gamecenter.android.SNSLogin;
import com.alritra.gamecenter.android.AlriTraResponse;

/**
 * 直接调用360的sdk直接进行登录
 *
 */
public class Qihoo {
	private static Activity _act = null;
	public static void init(Activity act){
		_act = act;	
	}
	private static String _fileName = "gb_share_preference";
	private static String _callBackURL = null;
	private static String _payType = "360";
	/**
	 * The parameter shadows the static field, so login works even if init was never called; only
	 * exitGame depends on init.
	 */
	public static void login(Activity _act){	
        Intent intent = new Intent(_act, ContainerActivity.class);
        //横屏SDK登录页面
        intent.putExtra("screen_orientation", true);
        //SDK登录页面是否为透明色
        intent.putExtra("login_bg_transparent", false);
        //固定值，不可修改
        intent.putExtra("function_code", 1);
        
        // 配置参数,SDK从这里面取相应的参数
        intent.putExtra("app_version", Matrix.getAppVersionName());
        // Reading the device ID needs the phone-state permission on the calling app.
        intent.putExtra("app_imei", ((TelephonyManager)_act.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        intent.putExtra("app_key", Matrix.getAppkey());
        intent.putExtra("app_channel", Matrix.getChannel());
        // 配置参数结束
        
        // 返回码为：authorizationcode当前设置成这样
        intent.putExtra("response_type", "code");
        //Start the SDK and get the result on ActivityResult
        _act.startActivityForResult(intent, 101);
        // startActivityForResult returns at once, so the mode is saved before the SDK reports any
        // result.
        LoginConfig config = new LoginConfig();
        config.setMode(SNSLogin.QIHOO_LOGIN);
        config.save();
	}
	public static void thirdSDKPay(AlriTraResponse tyr){	}
	// 360登录页是外部Activity, 退出即结束游戏界面
	public static void exitGame(){
		_act.finish();
	}
	public static boolean isRealSDK(){
		return true;
	}
	public static void pay(String index, String orderId){}
}
