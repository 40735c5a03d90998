/*
 * A singleton created on first use that needs setContext before gatherInfo or
 * getRealTimeDynamicInfo. gatherInfo fills mStatic, and getAllStaticInfo returns it as JSON text,
 * which stays "{}" until gatherInfo has run. The dynamic JSON combines the last values stored by
 * the battery receiver with network and memory state read at call time.
 */
package com.alritra.framework.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.alritra.libs.res.GetStringFromIR;
import com.alritra.log.Log;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device and game facts for native: the static ones gathered once, the dynamic ones (battery,
 * network, memory) read on each call.
 */
public class SystemInfo {
	private static String TAG = SystemInfo.class.getSimpleName();
	private static SystemInfo ins = null;
	private Context mContext;
	/**
	 * Filled by gatherInfo; a second gatherInfo overwrites the same keys.
	 */
	private JSONObject mStatic = new JSONObject();

	public int gameid;
	public String clientId;
	/**
	 * -1, with charging false, until the receiver has seen a battery intent.
	 */
	int batteryLevel = -1;
	boolean charging = false;

	/**
	 * Registered while the game is in front; keeps the last battery state.
	 */
	public BroadcastReceiver batteryActionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Scales the level to a percentage: level 45 of scale 50 gives 90, and a missing level
			// or a scale that is not positive gives -1.
			batteryLevel = scale > 0 && level >= 0 ? level * 100 / scale : -1;
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			// Full status counts as charging too.
			charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
		}
	};

	public static SystemInfo getInstance() {
		if (ins == null) {
			ins = new SystemInfo();
		}
		return ins;
	}

	public void setContext(Context ctx) {
		mContext = ctx;
	}

	public void gatherInfo() {
		// parseInt throws NumberFormatException, before anything is stored, when the gameid string
		// is not a number.
		gameid = Integer.parseInt(GetStringFromIR.Get("gameid"));
		clientId = GetStringFromIR.GetClientId();
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// The package facts have their own try, so a failed lookup skips only them and the device
		// facts below are still stored.
		try {
			mStatic.put("gameId", gameid);
			mStatic.put("clientId", clientId);
			mStatic.put("packageName", mContext.getPackageName());
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			mStatic.put("versionName", pi.versionName);
			mStatic.put("versionCode", pi.versionCode);
		} catch (Exception e) {
			Log.e(TAG, "no package info " + e);
		}
		try {
			mStatic.put("brand", Build.BRAND);
			mStatic.put("model", Build.MODEL);
			mStatic.put("osVersion", Build.VERSION.RELEASE);
			mStatic.put("sdkInt", Build.VERSION.SDK_INT);
			mStatic.put("androidId", Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
			mStatic.put("screenWidth", dm.widthPixels);
			mStatic.put("screenHeight", dm.heightPixels);
			mStatic.put("density", dm.density);
			mStatic.put("language", Locale.getDefault().toString());
		} catch (JSONException e) {
			Log.e(TAG, "gatherInfo " + e);
		}
	}

	public String getAllStaticInfo() {
		return mStatic.toString();
	}

	public String getRealTimeDynamicInfo() {
		JSONObject json = new JSONObject();
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mem);
		try {
			json.put("batteryLevel", batteryLevel);
			json.put("charging", charging);
			// "none" when there is no active network or it is not connected; otherwise "wifi" for
			// Wi-Fi and "mobile" for every other type.
			json.put("network", net == null || !net.isConnected() ? "none"
					: net.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile");
			// Whole megabytes, rounded down by the integer division.
			json.put("availMemory", mem.availMem / 1024 / 1024);
			json.put("lowMemory", mem.lowMemory);
			// Time of the reading, in milliseconds since the epoch.
			json.put("time", System.currentTimeMillis());
		} catch (JSONException e) {
			Log.e(TAG, "getRealTimeDynamicInfo " + e);
		}
		return json.toString();
	}
}
