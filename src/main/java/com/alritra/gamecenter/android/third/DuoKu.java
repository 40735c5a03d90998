/*
 * Wraps the Duoku platform SDK for an online game in landscape. onApplicationCreate initialises it
 * at application level, init registers the app ID and key with the activity, and the lifecycle
 * methods forward pause and resume to it. login turns the SDK's result codes into the caller's own
 * codes. thirdSDKPay reads the price and platform order ID from a server response and starts a
 * coin purchase through pay. All calls use the activity saved by init.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.ThirdSDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class DuoKu {

	private static DkProCallbackListener.OnExitChargeCenterListener mOnExitChargeCenterListener;
	static Activity _act = null;
	
	public interface DuoKuLoginListener {// 回调接口
		public void onComplete(int code, String msg, String uid);
	}

	public static void init(Activity act, String appid, String appkey) {
		_act = act;
		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		appInfo.setmAppid(appid);// 在多酷后台添加应用后能看到的数字编号
		appInfo.setmAppkey(appkey);// 在多酷后台添加应用后能看到appkey
		DkPlatform.getInstance().init(_act,appInfo);
		int orient = DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE;
		DkPlatform.getInstance().dkSetScreenOrientation(orient);
	}

	public static void onApplicationCreate(Application application) {
		DkPlatform.getInstance().dkApplicationInit(application);
	}

	// 参数取自字符串 duoku_gameID / duoku_ProductKey
	public static void init(Activity act) {
		// Convenience overload that behaves exactly like the three-argument init, with values read
		// from configuration.
		init(act, ThirdSDKConfig.getStringData("duoku_gameID"), ThirdSDKConfig.getStringData("duoku_ProductKey"));
	}

	public static boolean isRealSDK() {
		return true;
	}

	public static void gamePause() {
		DkPlatform.getInstance().dkGamePause(_act);
	}

	public static void onPause() {
		gamePause();
	}

	public static void onResume() {
		DkPlatform.getInstance().dkResume(_act);
	}

	public static void exitGame() {
		_act.finish();
	}

	public static void login(final DuoKuLoginListener registListener) {
		DkPlatform.getInstance().dkLogin(_act,new DkProCallbackListener.OnLoginProcessListener() {

					@Override
					public void onLoginProcess(int resultCode) {
						// Cancel (1106) is reported as -104 with an empty uid, and success (1021)
						// as 200 with the login uid. Any other code is ignored, and the listener
						// is not called.
						switch (resultCode) {
						// 用户取消登录
						case 1106:
							registListener.onComplete(-104, "用户取消登录", "");
							break;
						// 登录成功
						case 1021:
							DkPlatform.getInstance().dkGetSessionId();
							String uid = DkPlatform.getInstance().dkGetLoginUid();
							registListener.onComplete(200, "登录成功", uid);
							break;
						default:
							break;
						}
					}
				});
	}
	
	public static void thirdSDKPay(AlriTraResponse tyr) {
		JSONObject jo;
		try {
			String result = tyr.getResult();
			jo = new JSONObject(result).getJSONObject("result");
			String price = jo.getString("charge");
			String orderPlatformId = jo.getString("orderPlatformId");
			// charge must be an integer string: "6" works, but "6.0" throws NumberFormatException,
			// which is not caught here.
			pay(Integer.valueOf(price), orderPlatformId);
		} catch (JSONException e) {
			Log.i("DuokuJSON", "DuokuJSON");
		}
	}

	public static void pay(int price, String orderId) {
		Log.i("duoku","duokuPay");
		mOnExitChargeCenterListener = new DkProCallbackListener.OnExitChargeCenterListener() {
			@Override
			public void doOrderCheck(boolean isChargeSuccess, String tradeNo) {
			}
		};
		// The integer price and platform order ID from thirdSDKPay go straight into the coin
		// purchase, together with the listener just stored in the static field.
		DkPlatform.getInstance().dkUniPayForCoin(_act,1, "金币", orderId,price, "none",mOnExitChargeCenterListener);
	}

}
