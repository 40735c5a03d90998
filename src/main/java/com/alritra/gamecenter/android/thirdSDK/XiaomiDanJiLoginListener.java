package com.alritra.gamecenter.android.thirdSDK;

import android.util.Log;

import com.alritra.gamecenter.android.LoginConfig;
import com.alritra.gamecenter.android.SNSLogin;
import com.alritra.gamecenter.android.third.XiaomiDanJi;
import com.alritra.gamesdk.api.AlriTra;

/**
 * Turns a XiaomiDanJi login result into a AlriTra login.
 */
class XiaomiDanJiLoginListener implements XiaomiDanJi.MiLoginListener {

	/**
	 * Null unless setLoginListener was called, in which case null is what AlriTra receives.
	 */
	private AlriTra.LoginListener loginListener;

	public void setLoginListener(AlriTra.LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	@Override
	public void onComplete(int errNo, String response, String uID) {
		Log.i("XiaomiDanJiSDK", "xiaomidanjiSDK_onComplete");
		Log.i("XiaomiDanJiSDK", "errNo is " + errNo);
		String snsID = null;
		LoginConfig config = new LoginConfig();
		switch (errNo) {
		// Xiaomi login succeeded: log in with the Xiaomi account, otherwise fall back to quick login
		case 200: {
			config.setMode(SNSLogin.THIRD_LOGIN);
			// uID "123" gives snsID "xiaomi:123".
			snsID = "xiaomi:" + uID;
			config.setSnsid(snsID);
			config.save();
			AlriTra.snsLogin(snsID, loginListener);
		}
			break;
		default: {
			config.setMode(SNSLogin.GUEST_LOGIN);
			config.save();
			AlriTra.login(loginListener);

		}
			break;

		}
	}

}
