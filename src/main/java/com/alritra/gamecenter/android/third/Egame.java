/*
 * Starts Egame payments. thirdPaySDK reads the integer price and platform order ID from a server
 * response and calls pay, which uses SMS billing for China Telecom users and general billing
 * otherwise. Results arrive at one shared listener that shows the outcome as a toast. init must
 * run first to set the activity.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.egameforonlinegame.EgameFee;
import cn.egame.terminal.egameforonlinegame.EgameFeeResultListener;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Egame {

	private static Activity _act = null;

	public static void init(Activity act) {
		_act = act;
	}

	public static void thirdPaySDK(AlriTraResponse tyr) {
		JSONObject jo;
		try {
			String result = tyr.getResult();
			jo = new JSONObject(result).getJSONObject("result");
			String price = jo.getString("charge");
			String orderPlatformId = jo.getString("orderPlatformId");
			pay(orderPlatformId, Integer.parseInt(price));
		} catch (JSONException e) {
			ThirdSDKConfig.toastShow(_act);
			Log.i("chinaModeJSON", "chinaModeJSON");
		}
	}

	/**
	 * 电信用户走短信计费，其余走通用计费
	 * 
	 * @param orderId
	 * @param money
	 */
	public static void pay(final String orderId, final int money) {
		_act.runOnUiThread(new Runnable() {
			public void run() {
				// PHONE_TYPE must equal "chinaTelecom" exactly to take the SMS route; any other
				// value uses EgameFee.pay.
				if (AlriTra.PHONE_TYPE.equals("chinaTelecom")) {
					EgameFee.payBySms(_act, money, orderId, true,
							feeResultListener);
				} else {
					EgameFee.pay(_act, money, orderId,
							feeResultListener);
				}
			}
		});
	}

	/**
	 * Created once at class load and reused for every payment. Each callback switches to the UI
	 * thread to show its Toast, using whatever activity init last set.
	 */
	private static EgameFeeResultListener feeResultListener = new EgameFeeResultListener() {
		@Override
		public void egameFeeSucceed(String orderId, int payId, String message) {
			_act.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(_act, "计费请求发送成功", Toast.LENGTH_LONG).show();
				}
			});
		}

		@Override
		public void egameFeeFailed(int errorCode) {
			// 提示用户计费请求发送失败
			_act.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(_act, "计费请求发送失败", Toast.LENGTH_LONG).show();
				}
			});
		}

		@Override
		public void egameFeeCancel() {
			// 用户取消短信计费
			_act.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(_act, "计费请求已取消", Toast.LENGTH_LONG).show();
				}
			});
		}
	};

}
