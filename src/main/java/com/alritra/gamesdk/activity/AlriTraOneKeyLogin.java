/*
 * Drives SMS-based login and phone binding. getAuthSMSContent posts the device id to the one-key
 * endpoint, sends the SMS the answer names from the stored activity, and then passes the same
 * answer to AlriTraLogin's handler. requestBindSMS does the same for binding, but reports an
 * answer with no SMS as an IOException. The constructor must run first so sAct is set.
 */
package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.model.SMSVerifyCode;
import com.alritra.gamesdk.util.CMacAddr2;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamesdk.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** One-key login by SMS: the server names an SMS that binds this phone, and answers the login. */
public class AlriTraOneKeyLogin {
	/**
	 * Shared by all instances; the latest constructor call wins.
	 */
	static Activity sAct = null;

	public AlriTraOneKeyLogin(Activity act) {
		sAct = act;
	}

	public static void getAuthSMSContent() {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("deviceId", CMacAddr2.getins().getMacAddress());
		parameters.putString("type", "login");
		// With no password and no screen, the stored password comes from the answer's userPwd and
		// results reach only the login listener.
		final Util.RequestListener login = AlriTraLogin.listener(null, null);
		Util.sendMsg(AlriTra.API_REGISTER_ONE_KEY_URL, parameters, new Util.RequestListener() {
			public void onComplete(String url, String response) {
				// The SMS is tried first; whether or not one goes out, the answer still reaches
				// the login handler.
				sendAuthSMS(sAct, response);
				login.onComplete(url, response);
			}

			public void onIOException(IOException ex) {
				login.onIOException(ex);
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				login.onFileNotFoundException(ex);
			}

			public void onMalformedURLException(MalformedURLException ex) {
				login.onMalformedURLException(ex);
			}
		}, null);
	}

	/** Sends the SMS an answer names ({"result":{"code":0,"sms":...,"mobile":...}}); false if none. */
	static boolean sendAuthSMS(Activity act, String response) {
		try {
			SMSVerifyCode code = new Gson().fromJson(response, SMSVerifyCode.class);
			// Every field must be present and code must be 0. For example, {"result":{"code":1}}
			// or an answer without mobile sends nothing and returns false.
			if (code.result != null && code.result.code == 0 && code.result.sms != null && code.result.mobile != null) {
				Util.sendSMS(act, code.result.sms, code.result.mobile);
				return true;
			}
		} catch (Exception e) {
			SDKLog.e("AlriTraOneKeyLogin", "no auth sms: " + e);
		}
		return false;
	}

	/** Asks for the SMS that binds this phone to the current user; returns the answer to ob. */
	static void requestBindSMS(final Activity act, final Util.RequestListener ob) {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("type", "bind");
		Util.sendMsg(AlriTra.API_REGISTER_PHONE_URL, parameters, new Util.RequestListener() {
			public void onComplete(String url, String response) {
				if (sendAuthSMS(act, response)) {
					ob.onComplete(url, response);
				} else {
					// An answer without an SMS becomes an IOException whose message is the raw
					// answer, so callers have one failure path.
					ob.onIOException(new IOException(response));
				}
			}

			public void onIOException(IOException ex) {
				ob.onIOException(ex);
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				// File-not-found and malformed-URL errors are folded into onIOException too.
				ob.onIOException(ex);
			}

			public void onMalformedURLException(MalformedURLException ex) {
				ob.onIOException(ex);
			}
		}, null);
	}
}
