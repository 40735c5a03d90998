/*
 * Adapts the YYduowan helper and the YYGame singleton to the ThirdSDK contract, with all four
 * capability flags true. init keeps the activity and map, then initializes YYduowan with yy_appId
 * and yy_appKey from ThirdSDKConfig, a null third argument and the caller's listener. Login goes
 * through YYduowan. Exit, logout and the float menu go straight to YYGame.getInstance() with the
 * stored activity, so before init those calls receive a null activity.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.YYduowan;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.yy.gamesdk.YYGame;

import java.util.HashMap;

public class YYduowanSDK implements ThirdSDK {

	@Override
	public boolean isLogin() {
		return true;
	}

	@Override
	public boolean isSwitchAccount() {
		return true;
	}

	@Override
	public boolean isPay() {
		return true;
	}

	private Activity _act = null;
	private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String, String>>();
	private String sdkName = "yyduowan";

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map,
			AlriTra.LoginListener listener) {
		_act = act;
		_map = map;
		HashMap<String, String> yyduowanMap = _map.get("yyduowan");

		// The app ID is read from ThirdSDKConfig, not from the yyduowan sub-map.
		Log.i("YYduowan",
				"init,appId==>" + ThirdSDKConfig.getStringData("yy_appId"));
		YYduowan.init(_act, ThirdSDKConfig.getStringData("yy_appId"),
				ThirdSDKConfig.getStringData("yy_appKey"), null, listener);
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		// The concatenation logs the response through its toString.
		Log.i("xitontongYY", "支付信息" + tyr);
		YYduowan.thirdSDKPay(tyr);
	}

	@Override
	public void login() {

		YYduowan.login();
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		// Delegates to login(), so the listener argument is not used.
		login();
	}

	@Override
	public void exitGame() {
		// Exit uses the activity stored by init.
		YYGame.getInstance().exitGame(_act);
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {
		// Switching only logs out through YYGame; no new login is started here.
		YYGame.getInstance().logout(_act);
	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {
		// Registering runs the same plain login as login().
		login();
	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {

	}

	@Override
	public boolean isActivityResult() {
		return true;
	}

	@Override
	public String getName() {
		return sdkName;
	}

	@Override
	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public void onPause() {
		// Pause hides the float menu and resume shows it again, both on the activity stored by
		// init.
		YYGame.getInstance().hideFloatMenu(_act);
	}

	@Override
	public void onResume() {
		YYGame.getInstance().showFloatMenu(_act);
	}

	@Override
	public boolean isRealSDK() {
		return YYduowan.isRealSDK();
	}

}
