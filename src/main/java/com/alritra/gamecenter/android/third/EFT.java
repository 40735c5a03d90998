/*
 * Pays by SMS. thirdSDKPay reads the pay code, destination number and platform order ID from a
 * server response and calls pay. pay registers receivers for the sent and delivered broadcasts,
 * then sends the combined message, split into parts if needed. The sent receiver shows a toast for
 * success or for one of three failure cases; the delivered receiver only logs. init must run first
 * to set the activity used for broadcasts, receivers and toasts.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EFT {

	private static Activity _act = null;
	private static String TAG = "EFT";
	public static void init(Activity act) {
		_act = act;
	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
		JSONObject jo;
		try {
			String result = tyr.getResult();
			jo = new JSONObject(result).getJSONObject("result");
			JSONObject js = jo.getJSONObject("payData");
			String payCode = js.getString("msgOrderCode");
			String phoneNum = js.getString("orderPhone");
			String orderPlatformId = jo.getString("orderPlatformId");
			pay(payCode, phoneNum, orderPlatformId);
		} catch (JSONException e) {
			ThirdSDKConfig.toastShow(_act);
			Log.i("EFTJSON", "EFTJSON");
		}
	}

	/**
	 * 以短信方式支付，短信内容为 payCode + "ZX" + orderID
	 * 
	 * @param payCode
	 * @param phoneNum
	 *            短信接收号码
	 * @param orderID
	 */
	public static void pay(String payCode, String phoneNum, String orderID) {
		String sm = payCode + "ZX" + orderID;
		String SENT_SMS_ACTION = "SENT_SMS_ACTION";
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		// The sent and delivered PendingIntents fire broadcasts whose actions match the filters
		// registered below; this is how the receivers learn each part's outcome.
		PendingIntent sentPI = PendingIntent.getBroadcast(_act, 0, sentIntent,
				0);
		// register the Broadcast Receiver
		_act.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				// getResultCode carries the SMS result. Codes not listed, such as
				// RESULT_ERROR_NO_SERVICE, fall through without a toast.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					ThirdSDKConfig.toastShow(_act, "短信发送成功！");
					Log.i(TAG, "发送短信成功");
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					ThirdSDKConfig.toastShow(_act, "抱歉，短信支付失败！");
					Log.i(TAG, "SendGenericErr");
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					ThirdSDKConfig.toastShow(_act, "抱歉，短信支付失败！");
					Log.i(TAG, "SendNoRadio");
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					ThirdSDKConfig.toastShow(_act, "抱歉，短信支付失败！");
					Log.i(TAG, "SendNoPDU");
					break;
				}
			}
		}, new IntentFilter(SENT_SMS_ACTION));
		String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast(_act, 0,
				deliverIntent, 0);
		// register the Broadcast Receiver
		_act.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				Log.i(TAG, "收信人已经成功接收");
			}
		}, new IntentFilter(DELIVERED_SMS_ACTION));
		// send SMS
		SmsManager smsManager = SmsManager.getDefault();
		// divideMessage splits text longer than one SMS. Every part reuses the same
		// PendingIntents, so the receivers fire once per part.
		List<String> divideContents = smsManager.divideMessage(sm);
		for (String text : divideContents) {
			smsManager.sendTextMessage(phoneNum, null, text, sentPI,
					deliverPI);
			Log.i("divideContents",text);
		}
	}

	public static boolean isRealSDK() {
		return true;
	}
}
