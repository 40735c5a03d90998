/*
 * Logs a player in with credentials handed over in the launching intent. login reads userToken,
 * accessToken and gameId from the activity's intent, posts the URL-encoded access token and game
 * id to the jiuxiu_url endpoint, and on a 200 reply logs into the game platform under "9xiu:" plus
 * the returned data. Every failure path reports onBack to the listener given to init, which must
 * run before login.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JiuXiu {
	private static Activity _act = null;
	private static String userToken = null;
	private static String accessToken = null;
	private static String gameId = null;
	private static String _paytype = "9xiu";
	private static String _orderId = "";
	private static AlriTra.LoginListener _loginListener;
	private static String TAG = JiuXiu.class.getSimpleName();

	public static boolean isRealSDK() {
		return true;
	}

	public static void init(Activity act, AlriTra.LoginListener listener) {
		_act = act;
		_loginListener = listener;

	}

	public static void login() {
        Intent intent = _act.getIntent();

		userToken = intent.getStringExtra("userToken");
		accessToken = intent.getStringExtra("accessToken");
		gameId = intent.getStringExtra("gameId");
		Log.i(TAG, "gameId="+gameId);
		// A missing accessToken leaves nothing to verify, so the listener gets onBack and no
		// request is sent.
		if (accessToken == null) {
			// not started by the 9xiu app: no 9xiu account to log in with
			_loginListener.onBack();
			return;
		}
		Bundle bundle = new Bundle();
		try {
			// UTF-8 is a charset every Java runtime must support, so this catch does not trigger
			// in practice.
			String access_token = URLEncoder.encode(accessToken, "utf-8");
			bundle.putString("access_token",	access_token);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		bundle.putString("game_id", gameId);
		bundle.putString("os", "android");
		Util.sendNormalMsg(_act.getString(com.alritra.R.string.jiuxiu_url), bundle, "POST", new Util.RequestListener() {

			@Override
			public void onMalformedURLException(MalformedURLException ex) {
				_loginListener.onBack();
			}

			@Override
			public void onIOException(IOException ex) {
				_loginListener.onBack();
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException ex) {
				_loginListener.onBack();
			}

			@Override
			public void onComplete(String server, String response) {
				Log.d(TAG, "http response = " + response);
				try {
					JSONObject json = new JSONObject(response);
					// optInt yields 0 when code is absent or not numeric, so such replies also end
					// in onBack; a body that is not JSON only prints a stack trace, and no
					// listener method is called.
					if (json.optInt("code") == 200) {
						// The stored listener is passed through ThirdSDKConfig.bridge to receive
						// the platform login result.
						ThirdSDKConfig.thirdSDK.login("9xiu:"+json.optString("data"), ThirdSDKConfig.bridge(_loginListener));
					} else {
						_loginListener.onBack();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result = tyr.getResult();
			JSONObject resultObject = new JSONObject(result);
			JSONObject jo = resultObject.getJSONObject("result");
			JSONObject payData = jo.optJSONObject("payData");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void onActivityResult(int requestCode, int resultCode,
                                        Intent data) {
		Log.d(TAG, "onActivityResult,requestCode=" + requestCode
				+ ", resultCode=" + resultCode);
	}

}
