/*
 * Adapts the Lenovo helper to ThirdSDK as a payment-only channel. Login, switching and activity
 * results are reported false, and their hooks are empty. init takes the "lenovo" sub-map from the
 * configuration map, registers its lenovo_appID under sdkName with ThirdPay.setPayInfo, and then
 * initializes Lenovo with the activity, the same app id and the lenovo_appKey. After that, pay
 * forwards each order to Lenovo.thirdSDKPay.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.Lenovo;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class LenovoSDK implements ThirdSDK{
	private Activity _act = null;
	private HashMap<String,HashMap<String,String>> _map = new HashMap<String,HashMap<String,String>>();
	private String sdkName = "lenovo";

	@Override
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		_map = map;
	    // Requires a "lenovo" entry in the map; if it is missing, lenovoMap is null and the
	    // following lookups throw NullPointerException.
	    HashMap<String,String> lenovoMap = _map.get("lenovo");
	    // Uses sdkName as it stands when init runs, so a setName call after init does not change
	    // what ThirdPay holds.
	    ThirdPay.setPayInfo(sdkName, lenovoMap.get("lenovo_appID"));
	    // The same app id goes to both ThirdPay and Lenovo.init, so the two always agree for a
	    // given map.
	    Lenovo.init(act, 0, lenovoMap.get("lenovo_appID"), lenovoMap.get("lenovo_appKey"));
	}

	@Override
	public void login(AlriTra.LoginListener listener) {}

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
	    Lenovo.thirdSDKPay(tyr);
	}
	
	@Override
	public String getName() {
		return this.sdkName;
	}
	
	@Override
	public void login() {}

	@Override
	public boolean isActivityResult() {
		return false;
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	public void exitGame() {}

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
		return Lenovo.isRealSDK();
	}

}
