/*
 * Sells goods by SMS after a confirmation dialog. thirdSDKPay pulls the price, goods name, SMS
 * content and target number out of a server order response, then asks the player to confirm on the
 * UI thread. Confirming sends the SMS with Util.sendSMS and calls AlriTra.oneKeyMobileBind. init
 * must run first to supply the activity.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.util.Util;

import org.json.JSONObject;

public class MDO {

	private static Activity _act = null;

	public static boolean isRealSDK() {
		return true;
	}

	public static void init(Activity act) {
		_act = act;

	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result = tyr.getResult();
			JSONObject jsonObject = new JSONObject(result);
			JSONObject jo = jsonObject.getJSONObject("result");
			JSONObject payData = jo.getJSONObject("payData");
			// optString returns an empty string for any missing field, so only a missing result or
			// payData object aborts the purchase; that and any other exception is just printed and
			// logged.
			final String price = jo.optString("charge");
			final String payCode = payData.optString("msgOrderCode");
			final String phoneNum = payData.optString("orderPhone");
			final String blackNum = jo.optString("blackNum");
			final String blackKey = jo.optString("blackKey");
			final String servicePhone = jo.optString("servicePhone");
			final String goodsName = jo.optString("goodsName");
			_act.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(_act);
					builder.setMessage("您将消费" + price + "元购买" + goodsName + "\n" + "购买商品时将收到订购短信，无需回复。\n如有问题，请联系客服：4000-000-000");
					builder.setTitle("提示");
					builder.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
                                                    int whichButton) {
									// msgOrderCode is the SMS text and orderPhone the recipient;
									// cancelling the dialog sends nothing.
									Util.sendSMS(_act, payCode, phoneNum);
									AlriTra.oneKeyMobileBind();
								
								}
							}).setNegativeButton(android.R.string.cancel, null).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("ThirdSDK", "mdo json exception");
		}
	}
}
