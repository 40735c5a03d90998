/*
 * init registers with GameInterface, whose login callback caches a user ID and reports success to
 * the stored listener; login forwards that cached ID to AlriTra.snsLogin only after the callback
 * has filled it. thirdSDKPay parses the order, keeping orderId and payType in statics, and pay
 * starts GameInterface.doBilling with a callback that queries or cancels the order and toasts the
 * result. exitGame asks GameInterface for confirmation before finishing and killing the process,
 * while onDestroy does so unconditionally. isMusicEnabled and getMoreGames pass straight through.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.ActionRecord;
import com.alritra.gamesdk.util.QueryOrder;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对接游戏基地
 * 
 * 
 */
public class YDJD {

	private static Activity _act = null;
	private static String _secretKey = null;
	/**
	 * 系统生成的订单号
	 */
	private static String orderId = null;
	/** 登陆账户回调 */
	private static AlriTra.LoginListener _listener = null;
	/** 用户id缓存，方便登录接口调用。 */
	private static String userID = null;
	private static String _paytype = "ydjd";

	public static boolean isRealSDK() {
		return true;
	}

	public static void init(Activity act, AlriTra.LoginListener listener) {
		_act = act;
		_listener = listener;
		// The app name shown by GameInterface comes from the "app_name" config entry.
		String appName = ThirdSDKConfig.getStringData("app_name");
		// 游戏基地初始化
		GameInterface.initializeApp(_act, appName, null,
				"4008098000", null, new GameInterface.ILoginCallback() {

					@Override
					public void onResult(int resultCode, String resultMsg,
							Object paramObject) {
						Log.d("Tag", " Login.Result=" + resultMsg);
						// Codes 1 and 2 count as logged in, and resultMsg is taken as the user ID,
						// e.g. "987" is cached as "gamejd:987"; codes 11, 22 and 0 are only
						// logged.
						if((resultCode == 2)
								|| (resultCode == 1)){
							Log.d("Tag", "用户登录成功" + " userid : " + resultMsg);
							userID = "gamejd:" + resultMsg;
							// Reports code 110 to the listener given to init; a null listener
							// throws here.
							_listener.onSuccess(110, "login success");
						}
						if((resultCode == 22)
								|| (resultCode == 11)){
							Log.d("Tag", "用户登录失败");
						}
		                if(resultCode == 0){
		                	Log.d("Tag", "没有登录");
		                }
					}
				});

	}


	/**
	 * 返回背景音乐的开关状态
	 * 
	 * @return
	 */
	public static boolean isMusicEnabled() {
		return GameInterface.isMusicEnabled();
	}

	/**
	 * 游戏基地更多游戏
	 * 
	 * @param cnt
	 */
	public static void getMoreGames(Context cnt) {
		GameInterface.viewMoreGames(cnt);
	}



	public static void login() {

        // Calls made before the login callback has cached an ID are silently dropped.
        if(userID != null) {
            AlriTra.snsLogin(userID, _listener);
        }
	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result = tyr.getResult();
			JSONObject jo = new JSONObject(result).getJSONObject("result");
			String payCode = jo.getJSONObject("payData")
					.getString("msgOrderCode");
			orderId = jo.getString("orderPlatformId");
			// a missing payType keeps the "ydjd" default
			_paytype = jo.optString("payType", "ydjd");

			Log.i("payCode", "payCode===>" + payCode);
			// A missing payData or msgOrderCode throws JSONException first, which shows the config
			// toast instead.
			pay(payCode, orderId);
		} catch (JSONException e) {
			ThirdSDKConfig.toastShow();
			SDKLog.d("AlriTraResponse", "ydjd json exception");

		}
	}


	private static void pay(String index, final String orderId) {

		// The callback captures this call's orderId, but reads _paytype when it fires, so a later
		// thirdSDKPay can change the pay type used.
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex,
					Object obj) {

				Log.i("resultCode", "resultCode===>" + resultCode);
				String result = null;
				AlriTra.oneKeyMobileBind();
				switch (resultCode) {
				case 1:
					// The timeout case still counts as code 1, so it also runs the status query
					// when isNewPay is true; a null obj throws here.
					if ("10".equals(obj.toString())) {// 返回10时短信计费超时
						result = "短信计费超时";
					} else {
						result = "购买道具：[" + billingIndex + "] 成功！";
					}
					if (AlriTra.isNewPay == true) {
						QueryOrder queryorder = new QueryOrder();
						queryorder.queryOrderStatus(
								orderId, _paytype);
					}
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					ActionRecord.cancelOrder(orderId, _paytype, "charge failure", 0);
					break;
				// Every code other than 1 and 2 is recorded as a cancel, with last argument 1.
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					ActionRecord.cancelOrder(orderId, _paytype, "charge cancel", 1);
					break;
				}
				// Needs _act set by init; the toast shows whichever message the switch chose.
				Toast.makeText(_act, result, Toast.LENGTH_SHORT).show();
			}
		};


		Log.i("index", "index===>" + index + "  orderId===>" + orderId);
		// The order ID is prefixed with "XX", e.g. "123" becomes "XX123".
		GameInterface.doBilling(_act, true, true, index, "XX" + orderId,
				payCallback);
	}

	public static void exitGame() {
		GameInterface.exit(_act, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				// finish runs before killProcess, which ends the process at once.
				_act.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void onCancelExit() {
			}
		});
	}

	/**
	 * Unlike exitGame, there is no confirmation; GameInterface is shut down before the activity
	 * finishes and the process is killed.
	 */
	public static void onDestroy() {
		GameInterface.exitApp();
		_act.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
