/*
 * Passes Wdj login callbacks to AlriTra. On success it starts snsLogin with a "wdj:"-prefixed user
 * ID. On error it reports code -1 to the stored listener.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.util.Log;

import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.third.Wdj;

class wdjLoginListener implements Wdj.WdjLoginListener {
	public AlriTra.LoginListener _listener = null;

	wdjLoginListener(AlriTra.LoginListener arg){
		_listener = arg;
	}
	
	@Override
	public void onSuccess(Long Uid, String token, int type) {
		Log.i("wdjLogin", "Login");
		String snsId = "wdj:" + Uid;
		AlriTra.snsLogin(WdjSDK._act, snsId, _listener);
		// Set after snsLogin returns, without checking any result.
		WdjSDK.isLogin = 1;
	}

	@Override
	public void onError(int type, String token) {
		_listener.onComplete(-1, "wannew", token);
	}

}
