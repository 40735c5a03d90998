/*
 * Logs in with an SNS id through a lazily made singleton. If the listener given is not the
 * facade's login listener, the call goes to AlriTra.snsLogin with the token added. Otherwise the
 * id, token and device id are posted here, and the answer goes to AlriTraLogin's shared handler.
 */
package com.alritra.gamesdk.api;

import android.os.Bundle;

import com.alritra.gamesdk.util.CMacAddr2;
import com.alritra.gamesdk.util.Util;

/** Logs in with an SNS account ("wx:openid", ...) through the SDK server. */
public class SnsLogin {
	private static SnsLogin ins = null;

	public static SnsLogin getIns() {
		if (ins == null) {
			ins = new SnsLogin();
		}
		return ins;
	}

	public void snsLogin(String sns, AlriTra.LoginListener listener) {
		snsLogin(sns, null, listener, null);
	}

	/** token: the SNS's access token, if the caller has one; b: more parameters to send. */
	public void snsLogin(String sns, String token, AlriTra.LoginListener listener, Bundle b) {
		// The caller's bundle is copied, so fields added here never change it.
		Bundle parameters = b != null ? new Bundle(b) : new Bundle();
		if (listener != AlriTra.getLoginListener()) {
			// the facade keeps the listener that the login's answer goes to
			if (token != null) {
				parameters.putString("snsToken", token);
			}
			AlriTra.snsLogin(sns, listener, parameters);
			return;
		}
		Util.packArgs(parameters);
		parameters.putString("snsId", sns);
		if (token != null) {
			parameters.putString("snsToken", token);
		}
		parameters.putString("deviceId", CMacAddr2.getins().getMacAddress());
		Util.sendMsg(AlriTra.API_SNS_LOGIN_URL, parameters, com.alritra.gamesdk.activity.AlriTraLogin.listener(null, null), null);
	}
}
