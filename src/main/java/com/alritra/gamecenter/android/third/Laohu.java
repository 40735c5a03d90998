/*
 * Runs a confirm-then-pay purchase through MobilePay. thirdSDKPay reads price, goods name and
 * order id from the server response, keeps the order id in a static field and shows a confirmation
 * dialog on the UI thread. Confirming calls pay, which places the order with MobilePay and, on
 * success, reports the stored order to ThirdSDKConfig.clientCallBack with the key and url given to
 * init. init must run first to create the MobilePay instance.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.mobilepay.sdk.MobilePay;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Laohu {

	private static Activity _act = null;
	private static MobilePay mobilePay = null;
	private static String _orderID = null;
	private static String _secretKey = null;
	private static String _url = null;

	public static boolean isRealSDK() {
		return true;
	}

	public static void init(Activity act, String secretKey, String url) {
		_act = act;
		mobilePay = new MobilePay(_act);
		_secretKey = secretKey;
		_url = url;
		Log.i("thirdSDK初始化", "初始化老虎");
	}

	public static MobilePay getMobilePay() {
		return mobilePay;
	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result = tyr.getResult();
			JSONObject jsonObject = new JSONObject(result);
			JSONObject jo = jsonObject.getJSONObject("result");
			final String price = jo.getString("charge");
			final String goodsName = jo.getString("goodsName");
			final String orderPlatformId = jo.getString("orderPlatformId");
			// Only one order id is held; a second thirdSDKPay before the first is confirmed
			// replaces it, and paySuccess then reports the newer one.
			_orderID = orderPlatformId;
			_act.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(_act);
                    builder.setMessage("您将消费"+ price + "元购买"+ goodsName);
                    builder.setTitle("提示");
                    builder.setPositiveButton("确定",
                    		new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        	pay(price);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消",
                    		new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                	dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
				}
			});
		} catch (JSONException e) {
			// A malformed or incomplete response shows ThirdSDKConfig's toast, and no dialog
			// appears.
			ThirdSDKConfig.toastShow();
			Log.i("laohuJSON", "laohuJSON");
		}
	}

	public static void paySuccess() {
		ThirdSDKConfig.clientCallBack(_act, _orderID, 1, _secretKey,
				_url);
	}

	
	public static void pay(String price) {
		// price is the charge string from the response parsed as a float, so "6.00" gives 6.0; a
		// result of 0 reports success, 1 does nothing and any other value is only logged.
		int result = mobilePay.placeOrder(Float.valueOf(price));
		if (result == 0) {
			paySuccess();
			Log.i("老虎支付成功！", "老虎支付成功！");
		} else if (result == 1) {

		} else {
			Log.i("老虎支付失败！", "老虎支付失败！");
		}
	}

	
}
