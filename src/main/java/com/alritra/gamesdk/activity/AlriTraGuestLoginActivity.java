package com.alritra.gamesdk.activity;

import android.os.Bundle;

import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.CMacAddr2;
import com.alritra.gamesdk.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Guest logins by this device, and the one-key registration of a new account. */
public class AlriTraGuestLoginActivity {

	/** The account the server keeps for an older device id. */
	public static void accountByDevice(String url, Bundle parameters) {
		Util.sendMsg(url, parameters, AlriTraLogin.listener(null, null), null);
	}

	public static void guestLogin() {
		guestLogin(null);
	}

	static void guestLogin(AlriTraActivity screen) {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("deviceId", CMacAddr2.getins().getMacAddress());
		Util.sendMsg(AlriTra.API_REGISTER_GUEST_URL, parameters, AlriTraLogin.listener(null, screen), null);
	}

	/**
	 * Registers a new account for this device. The server answers the login and the SMS that binds
	 * the phone's number to it; the SMS is sent when the phone has a SIM.
	 */
	public static void oneKeyRegister(final android.app.Activity act) {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("deviceId", CMacAddr2.getins().getMacAddress());
		final Util.RequestListener login = AlriTraLogin.listener(null, null);
		Util.sendMsg(AlriTra.API_REGISTER_ONE_KEY_URL, parameters, new Util.RequestListener() {
			public void onComplete(String url, String response) {
				if (new AlriTraResponse(response).getCode() == 0 && AlriTra.getPhoneType().length() > 0) {
					AlriTraOneKeyLogin.sendAuthSMS(act, response);
				}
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
}
