/*
 * Starts the AlriTra SDK with the game id and client id from SystemInfo and a login URL supplied
 * by the caller. init must run first, because initSdk casts the saved context to GameActivity.
 */
package com.alritra.libs.game.SNS;

import android.content.Context;

import com.alritra.framework.util.SystemInfo;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.log.Log;
import com.alritra.main.GameActivity;
import com.alritra.main.IR;

public class InitSdk {
	static final String TAG = InitSdk.class.getSimpleName();

	private static Context sContext = null;

	public static String global_loginUrl = "";

	public static void init(Context context) {
	    sContext = context;

	}

	/**
	 * Saves loginUrl in global_loginUrl, then initialises AlriTra and ThirdSDKConfig; any
	 * exception, such as a ClassCastException from a non-GameActivity context, is printed and the
	 * later steps are skipped.
	 */
	public static void initSdk(String loginUrl)
	{
		try
		{
			Log.d(TAG, "ClientId = " + SystemInfo.getInstance().clientId);
			Log.d(TAG, "LoginUrl = " + loginUrl);
			global_loginUrl = loginUrl;
            GameActivity act = (GameActivity) sContext;
			// Creating the instance here registers its user-action and log callbacks with AlriTra.
			SDKActionWrapper.getInstance();
			AlriTra.init(act, SystemInfo.getInstance().gameid, SystemInfo.getInstance().clientId, loginUrl);
			ThirdSDKConfig.init(IR.string.class, SNSWrapper.getInstance());

		}
		catch(Exception e)
		{
			 e.printStackTrace();
		}
	}

}
