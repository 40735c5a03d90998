/*
 * Adapts the WoStore helper for payment and exit only; its login, switch and register methods are
 * empty, and isLogin reports false. init reads the "woStore" sub-map and registers its app ID as
 * pay info under sdkName. It then passes eight entries to WoStore.init in this order: app ID, cp
 * code, cp ID, company, telephone, game name, channel ID and URL.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.WoStore;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class WoStoreSDK implements ThirdSDK {
	private String sdkName = "liantong.wo";
	private Activity _act;

	@Override
	public boolean isLogin() {
		return false;
	}

	@Override
	public boolean isSwitchAccount() {
		return false;
	}

	@Override
	public boolean isPay() {
		return true;
	}

	@Override
	public boolean isActivityResult() {
		return false;
	}

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map,
			AlriTra.LoginListener listener) {
		// A missing "woStore" entry leaves this null, and the next line then throws
		// NullPointerException. Missing inner keys just pass null values along.
		HashMap<String, String> woStoreMap = map.get("woStore");
		ThirdPay.setPayInfo(sdkName, woStoreMap.get("woStore_appID"));
		_act = act;

		// The eight values are passed by position, so keep their order in step with WoStore.init's
		// parameters.
		WoStore.init(act, woStoreMap.get("woStore_appID"), woStoreMap.get("woStore_cpCode"),
				woStoreMap.get("woStore_cpId"), woStoreMap.get("woStore_company"),
				woStoreMap.get("woStore_telephone"), woStoreMap.get("woStore_gameName"),
				woStoreMap.get("woStore_channelId"), woStoreMap.get("woStore_URL"));
	}

	@Override
	public void pay(AlriTraResponse tyr) {
		WoStore.thirdSDKPay(tyr);
	}

	@Override
	public void login() {
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
	}

	@Override
	public void exitGame() {
		// The only lifecycle call this adapter forwards; exiting is delegated to WoStore.
		WoStore.exit();
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {

	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {

	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {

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
		//wostore 不需要
		
	}

	@Override
	public void onResume() {
		//wostore 不需要
		
	}
	
	@Override
	public boolean isRealSDK() {
		return WoStore.isRealSDK();
	}

}
