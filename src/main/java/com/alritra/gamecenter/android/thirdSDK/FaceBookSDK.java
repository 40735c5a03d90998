/*
 * Provides login through the FaceBook facade. init stores the activity and listener and calls
 * FaceBook.init with both. Both login overloads then call FaceBook.login() without a listener, and
 * exitGame forwards to FaceBook.exitGame. The flags report login as the only capability. pay does
 * nothing, getName returns null, and setName discards its argument.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.third.FaceBook;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class FaceBookSDK implements ThirdSDK {
	private static String TAG = "thirdSDK";
	private Activity _act = null;
	private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String, String>>();
	/**
	 * Static, so the assignment in init replaces the listener shared by every FaceBookSDK
	 * instance.
	 */
	private static AlriTra.LoginListener listener = null;

	public FaceBookSDK() {
		
	}

	@Override
	public boolean isLogin() {
		return true;
	}

	@Override
	public boolean isSwitchAccount() {
		return false;
	}

	@Override
	public boolean isPay() {
		return false;
	}

	@Override
	public boolean isActivityResult() {
		return false;
	}

	@Override
	public void init(Activity act, HashMap<String, HashMap<String, String>> map,
			AlriTra.LoginListener listener) {
		//获取上下文变量
		_act = act;
		this.listener = listener;
		FaceBook.init(act, listener);
	}

	@Override
	public void login(AlriTra.LoginListener listener) {
		// The listener argument is not passed on; the facade holds the one from init.
		FaceBook.login();
	}

	@Override
	public void login() {
		FaceBook.login();
	}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {

	}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {

	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public void setName(String name) {

	}

	@Override
	public void pay(AlriTraResponse tyr) {

	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void exitGame() {
		FaceBook.exitGame();
		
	}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {

	}

	@Override
	public boolean isRealSDK() {
		return FaceBook.isRealSDK();
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	
}
