/*
 * Stores the activity and payment settings from init, then thirdSDKPay parses the order response
 * and shows a confirmation dialog with the price and goods name. init must run first, because
 * showDialog posts to the static activity. Either dialog button only dismisses the dialog, and
 * isRealSDK reports false.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONObject;

public class UU {
	private static Activity activity;
	// orderID
	private static String orderID;
	// 支付秘钥
	private static String secretKey;
	// 支付结果回调地址
	private static String callbackUrl;
	private static String TAG = "UUFAKE";

	/**
	 * 初始化
	 * 
	 * @param active
	 * @param params
	 *            appID，appkey，secPayKey，callBackUrl
	 */
	public static void init(Activity active, String... params) {
		SDKLog.d(TAG, "init");
		activity = active;
		// 游戏appID
		String appID = params[0];
		// 游戏appKey
		String appKey = params[1];
		secretKey = params[2];
		callbackUrl = params[3];

	}

	public static boolean isRealSDK() {
		return false;
	}

	/**
	 * 
	 * @param tyr
	 *            下单结果
	 */
	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result = tyr.getResult();
			// The response must hold a "result" object with charge, goodsName and orderPlatformId;
			// a missing key throws, the catch prints it, and no dialog appears.
			JSONObject jo = new JSONObject(result).getJSONObject("result");
			String price = jo.getString("charge");
			String goodsName = jo.getString("goodsName");
			// Overwritten on every pay call, so only the latest order ID is kept.
			orderID = jo.getString("orderPlatformId");

			showDialog(price, goodsName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * params[0] is the price and params[1] the goods name, in the order thirdSDKPay passes them.
	 */
	private static void showDialog(final String... params) {
		// AlertDialog must be built and shown on the UI thread, so the work is posted to the
		// stored activity.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("您将消费" + params[0] + "元购买" + params[1] + "\n"
						+ "购买商品时将收到订购短信，无需回复。\n如有问题，请联系客服：12345678900");
				builder.setTitle("提示");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.setNegativeButton("取消", null).show();
			}
		});
	}

	public static void exitGame() {

	}
}
