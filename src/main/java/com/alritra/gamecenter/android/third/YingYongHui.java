/*
 * Resends payment-result callbacks to the server for order ids kept in a private preferences file.
 * init stores the ids, builds notifyurl from AlriTra.getServer() and at once runs processYYHMsg,
 * which calls yyhMsgCallBack with result 1 for every key in the file. yyhMsgCallBack builds a
 * query string and hands it to Util.sendMsg. When a reply arrives, the orderPlatformId named in
 * its result object is deleted from the file, so ids whose callback fails stay for the next init.
 * init has to run first, since the other methods read _act, fileName and notifyurl.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.Http;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class YingYongHui {
	private static Activity _act = null;
	private static String notifyurl = null;
	//yyh 参数
	private static String _appid = null;  

	private static String _chnid = null;  //yyh assigned id

	private static String fileName = null;

	private static String TAG="YingYongHuiFAKE";
	
	//fake
	public static boolean isRealSDK() {
		return false;
	}


	public static void init(Activity act, String appid, String chnid){
		_act = act;
		_appid = appid;
		_chnid = chnid;
		fileName = "yyh_share_preference";

		// The server prefix is joined with no separator, so AlriTra.getServer() has to end with a
		// slash.
		notifyurl = AlriTra.getServer() + "v1/pay/yingyonghui/msg/callback";
		processYYHMsg();

	}

	// Sends the callback again for every order id still kept in the preferences
	public static void processYYHMsg(){
		SharedPreferences sp	= _act.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		Map values = sp.getAll();

		Set keys = values.keySet();
		Iterator iterator = keys.iterator();
		Log.i("alritra", ">>orderId count, " + values.size());

		while (iterator.hasNext()) {
			// Only keys are used; the stored values are ignored, and each key is taken as a
			// platform order id.
			String orderId = (String) iterator.next();
			Log.i("alritra", ">>orderId, " + orderId);
			yyhMsgCallBack(orderId, 1);
		}
	}


	public static void yyhMsgCallBack(String orderPlatformId, int res){
		Bundle parameters = new Bundle();
		parameters.putString("platformOrderId", orderPlatformId);
		// The int becomes its decimal text, e.g. 1 gives "1".
		parameters.putString("result", res + "");
		String qs =  "?" + Http.encodeUrl(parameters);

		String callbackUrl = notifyurl + qs;

		_yyhMsgCallBack(callbackUrl, parameters);
	}

	private static void _yyhMsgCallBack(String notifyurl, Bundle params) {
		Util.sendMsg(notifyurl, params, new Util.RequestListener() {

			@Override
			public void onMalformedURLException(MalformedURLException ex) {
			}

			@Override
			public void onIOException(IOException ex) {
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException ex) {
			}

			@Override
			public void onComplete(String url, String response) {
				Log.i("alritra", ">>response, " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);

					jsonObject = jsonObject.getJSONObject("result");
					String orderPlatformId = jsonObject.getString("orderPlatformId");
					Log.i("alritra", ">> remove order " + orderPlatformId);

					// Reached through AlriTra.getAct() rather than _act. Preferences opened by the
					// same name with MODE_PRIVATE belong to the app, so both activities see the
					// same file.
					SharedPreferences sp = AlriTra.getAct().getSharedPreferences(fileName, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					// Removes the id echoed back by the server, not the one sent, so an entry goes
					// only if the reply names it. A reply without result.orderPlatformId is logged
					// and leaves the file unchanged.
					editor.remove(orderPlatformId);
					editor.commit();
				}catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, null);
	}


	public static void pay(AlriTraResponse tyr) {
		try {
			Log.i("alritra", ">>yyh, pay by ying yong hui");
			String result = tyr.getResult();
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = jsonObject.getJSONObject("result");
			JSONObject payData = jsonObject.getJSONObject("payData");
			String msgOrderCode = payData.getString("msgOrderCode");
			Integer index = Integer.parseInt(msgOrderCode);

			String orderPlatformId = jsonObject.getString("orderPlatformId");

			_act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		} catch (JSONException e) {
		}
	}
}
