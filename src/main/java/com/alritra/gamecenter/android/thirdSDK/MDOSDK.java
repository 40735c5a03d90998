/*
 * Adapts the MDO helper to ThirdSDK as a payment-only channel. isPay is true, and isLogin,
 * isSwitchAccount and isActivityResult are false, so the empty login, switch, activity-result and
 * lifecycle hooks are not expected to be relied on. init must run before pay: it stores the
 * activity and passes it to MDO.init. pay then forwards each order unchanged to MDO.thirdSDKPay.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.MDO;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class MDOSDK implements ThirdSDK{
    private String sdkName = "mdo";
    /**
     * Assigned in init but not read by any method in this class.
     */
    private Context _act;
	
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
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map,
			AlriTra.LoginListener listener) {
		_act = act;
		// Receives only the activity; the map and listener arguments of init are not passed on.
		MDO.init(act);	
	}


	@Override
	public void login(AlriTra.LoginListener listener) {
		
		
	}


	@Override
	public void login() {
		
		
	}


	@Override
	public String getName() {
		return this.sdkName;
	}


	@Override
	public void setName(String name) {
		// Replaces the name for this instance only; getName returns the new value from then on.
		this.sdkName =name;
		
	}


	@Override
	public void pay(AlriTraResponse tyr) {
		MDO.thirdSDKPay(tyr);
	}


	@Override
	public boolean isActivityResult() {
		return false;
	}


	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		
		
	}


	@Override
	public void exitGame() {
		
		
	}


	@Override
	public void onPause() {
		
		
	}


	@Override
	public void onResume() {
		
		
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
	public boolean isRealSDK() {
		return MDO.isRealSDK();
	}

}
