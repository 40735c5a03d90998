/*
 * Adapts the LenovoDanji helper to ThirdSDK as a payment channel that also handles game exit.
 * isPay is true; login, switching and activity results are false. init first registers the channel
 * name and the lenovodanji_appID value from ThirdSDKConfig with ThirdPay.setPayInfo, then calls
 * LenovoDanji.init. After that, pay forwards orders to LenovoDanji.thirdSDKPay, and exitGame goes
 * to LenovoDanji.exitGame.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.LenovoDanji;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class LenovoDanjiSDK implements ThirdSDK{
	private Activity _act = null;
	/**
	 * Replaced by the map passed to init; no other method here reads it.
	 */
	private HashMap<String,HashMap<String,String>> _map = new HashMap<String,HashMap<String,String>>();
	private String sdkName = "lenovodj";
	
	
	@Override
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		_map = map;
	    // Registers sdkName as it stands at init time. To reach ThirdPay, a name set with setName
	    // must be set before init, because nothing here registers it again afterwards.
	    ThirdPay.setPayInfo(sdkName, ThirdSDKConfig.getStringData("lenovodanji_appID"));
		// Runs after the pay info is registered; only the activity is passed, and the listener is
		// ignored.
		LenovoDanji.init(act);
	}

	@Override
	public void login(AlriTra.LoginListener listener) {}

	@Override
	public String getName() {
		return this.sdkName;
	}

	@Override
	public void setName(String name) {
		this.sdkName = name;
	}

	@Override
	public boolean isLogin() {
		
		return false;
	}

	@Override
	public boolean isPay() {
		
		return true;
	}

	@Override
	public boolean isSwitchAccount() {
		
		return false;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
	   LenovoDanji.thirdSDKPay(tyr);
    }

	@Override
	public void login() {
	}

	@Override
	public boolean isActivityResult() {
		
		return false;
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	public void exitGame() {
		// This is the only lifecycle hook in the class that reaches the helper.
		LenovoDanji.exitGame();
	}

	@Override
	public void onPause() {}

	@Override
	public void onResume() {}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {}

	@Override
	public boolean isRealSDK() {
		return LenovoDanji.isRealSDK();
	}

}
