/*
 * Builds the client identifier and pay channel from string resources into shared static fields;
 * conf() must run before either is read, since both start empty.
 */
package com.alritra.appmgr;

import android.util.Log;

import com.alritra.libs.res.GetStringFromIR;

public class CPackageConfig {

	static String TAG = CPackageConfig.class.getSimpleName();

	public static String client = "";
	public static String pay_channel = "";

	public static String pake = "";
	public static String CMGAMEONLY = "cmgameOnly";

	public static void conf() {
		client = "Android_" + GetStringFromIR.Get("version") + "_" + GetStringFromIR.Get("client_default");
		System.out.println("client is "+client);
		pay_channel = GetStringFromIR.Get("paychannel_default");
		Log.e(TAG, client);
		Log.e(TAG, pay_channel);

	}
}
