/*
 * Bridges the SsGameApi login and payment SDK into the AlriTra game account flow. init must run
 * first: it stores the activity and listener in static fields, derives the pay key and initialises
 * SsGameApi. login, registerLogin and switchLogin get an SsGameApi token and user id, pass them to
 * SnsLogin, and relay SnsLogin's outcome to the stored listener. thirdSDKPay turns a server order
 * response into an SsGameApi payment request, and the host activity must forward its results
 * through onActivityResult.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ss.android.game.sdk.SsGameApi;
import com.ss.android.login.sdk.LogoutCallback;
import com.ss.android.login.sdk.StatusCallback;
import com.ss.android.sdk.pay.PayRequestData;
import com.ss.android.sdk.pay.SSPayCallback;
import com.alritra.gamesdk.api.SnsLogin;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class JinRiTouTiao{
	private static Activity _act=null;
	public static String _clientId="";
	public static String _clientSecret="";
	private static String _payKey="";
	private static AlriTra.LoginListener _listener=null;

	public String sdkName= "jinritoutiao";
	private static String _userName = "";

	public static boolean isRealSDK() {
		return true;
	}

	public static void init(Activity act, String clientId, String clientSecret, final AlriTra.LoginListener listener){
		_act=act;
		_clientId=clientId;
		_clientSecret=clientSecret;

		// The pay key is the lowercase hex MD5 of clientId, "#" and clientSecret; if MD5 is
		// unavailable the key stays empty and SsGameApi is still initialised with it.
		try {
			MessageDigest md5=MessageDigest.getInstance("MD5");
			md5.update((_clientId+"#"+_clientSecret).getBytes());
			byte[] m=md5.digest();

			_payKey=toHex(m);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		_listener=listener;
		Log.i("JinRiTouTiao","dfdsfds");
		SsGameApi.init(act, _clientId, _clientSecret, _payKey);
		Log.i("JinRiTouTiao", "aaaaa");
	}

	/**
	 * Treating the bytes as a positive BigInteger and padding to two digits per byte keeps leading
	 * zeros: a 16-byte digest formats with "%032x", so a first byte of 0x0a yields "0a" rather
	 * than "a".
	 */
	public static String toHex(byte[] buffer) {
		BigInteger bi = new BigInteger(1, buffer);
		return String.format("%0" + (buffer.length << 1) + "x", bi);
	}

	/**
	 * Requires init to have run, since the callbacks use _act and _listener; the platform account
	 * id is the SsGameApi user id prefixed with "JRTT:", and SnsLogin's code and message reach the
	 * listener unchanged.
	 */
	public static void login() {
		SsGameApi.tryLogin(_act, 2, new StatusCallback() {

			@Override
			public void onSuccess(String access_token, long user_id) {
				SnsLogin.getIns().snsLogin("JRTT:"+user_id, "JRTT:"+access_token + " "+ "APP_KEY_PLACEHOLDER", new AlriTra.LoginListener() {
					@Override
					public void onSuccess(int code, String message) {
						Log.i("login:", "code:" + code + "message:" + message);
						_listener.onSuccess(code, message);
					}

					@Override
					public void onFailure(int code, String message) {
						_listener.onFailure(code, message);
					}

					@Override
					public void onBack() {
						_listener.onBack();
					}
				}, null);
			}

			// String.valueOf turns a null exception message into the text "null", and the code -1
			// is used for every SsGameApi login exception.
			@Override
			public void onException(Exception e) {
				Log.i("login fail","fail");
				_listener.onFailure(-1, String.valueOf(e.getMessage()));
			}
		});
		Log.i("JinRiTouTiao","JinRiTouTiaoEnd");
	}

	private static void Log(String string, int flowLogin) {
	}

	public static void thirdSDKPay(AlriTraResponse tyr) {
		try {
			String result=tyr.getResult();
			// orderPlatformId, goodsName and charge are required; any missing one throws
			// JSONException, which is only logged, so no payment is started.
			JSONObject resultObject = new JSONObject(result);
			JSONObject jo = resultObject.getJSONObject("result");
			String out_trade_no = jo.getString("orderPlatformId");
			String subject = jo.getString("goodsName");
			// charge is scaled by 100 and rounded to an integer, which absorbs floating error: 0.1
			// gives 10.000000000000002 and becomes 10, while 6.0 becomes 600.
			int total_fee = (int) Math.round(jo.getDouble("charge")*100);
			
			PayRequestData payData = new PayRequestData(out_trade_no, subject, total_fee);
			SsGameApi.tryPay(_act, payData, new SSPayCallback() {

				@Override
				public void onPayResult(int result, String msg) {
				}
			});
		} catch (JSONException e) {
			Log.i("YYduowan","exception ", e);
		}
	}

	/**
	 * Must be called from the host activity's onActivityResult so that SsGameApi sees every
	 * activity result.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("JinRi","requesetCode"+requestCode);
		SsGameApi.onActivityResult(requestCode, resultCode, data);
	}

	public static void switchLogin() {
		//第一步 登出头条账户
		SsGameApi.tryLogout(new LogoutCallback() {

			@Override
			public void onSuccess(boolean isLogout) {
				Log.i("JinRiTouTiao","logout success");
				//第二步 重新用头条账户登录，登录成功后会收到登录回调,在登录回调中登录游戏服务器完成帐号绑定
				login();
			}
		},true);
	}

	/**
	 * Same flow as login, but tryLogin is called with 1 and a short toast showing the token and
	 * user id appears before the SnsLogin call.
	 */
	public static void registerLogin() {
		SsGameApi.tryLogin(_act, 1, new StatusCallback() {

			@Override
			public void onSuccess(String access_token, long user_id) {
				Toast.makeText(_act, "accessToken = " + access_token + " uid = " + user_id, Toast.LENGTH_SHORT).show();

				//take login info
				SnsLogin.getIns().snsLogin("JRTT:"+user_id, "JRTT:"+access_token + " "+ "APP_KEY_PLACEHOLDER", new AlriTra.LoginListener() {
					@Override
					public void onSuccess(int code, String message) {
						Log.i("login:", "code:" + code + "message:" + message);
						_listener.onSuccess(code, message);
					}

					@Override
					public void onFailure(int code, String message) {
						_listener.onFailure(code, message);
					}

					@Override
					public void onBack() {
						_listener.onBack();
					}
				}, null);
			}

			@Override
			public void onException(Exception e) {
				_listener.onFailure(-1, String.valueOf(e.getMessage()));
			}
		});
	}
}
