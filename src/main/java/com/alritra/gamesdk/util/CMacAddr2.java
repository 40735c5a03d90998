/*
 * Gives the SDK a stable device id. getMacAddress reads it from the "alritra.dev.json"
 * preferences; on the first call it makes one by hashing a random UUID with the older class's
 * getMd5, then stores it. getOldMacAddress reads the older JSON entry from the same file, and
 * getEncryptMac passes the Wi-Fi MAC through Http.encrypt. Every preference read needs
 * AlriTra.getAct() to return an activity.
 */
package com.alritra.gamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

import com.alritra.gamesdk.api.AlriTra;

import org.json.JSONObject;

import java.util.UUID;

/**
 * The device id of the SDK: made once per install and kept. The older facade's device id
 * (com.alritra.gamecenter.android.device.CMacAddr2, in the same preference file) is the "old" id.
 */
public class CMacAddr2 {
	/**
	 * Created on the first getins call. The object keeps no state of its own; every value lives in
	 * the preferences.
	 */
	static CMacAddr2 macins = null;
	static final String ALRITRA_DEVICE = "alritra.dev.json";

	public static CMacAddr2 getins() {
		if (macins == null) {
			macins = new CMacAddr2();
		}
		return macins;
	}

	com.alritra.gamecenter.android.device.CMacAddr2 old() {
		return com.alritra.gamecenter.android.device.CMacAddr2.getins();
	}

	SharedPreferences prefs() {
		return AlriTra.getAct().getSharedPreferences(ALRITRA_DEVICE, Context.MODE_PRIVATE);
	}

	public String getMacAddress() {
		// An empty string means no id has been made yet. Once stored, the same id is returned on
		// every later call.
		String id = prefs().getString("sdk-devid", "");
		if (id.length() == 0) {
			id = old().getMd5(UUID.randomUUID().toString());
			// commit writes synchronously, so the id is on disk before it is returned.
			prefs().edit().putString("sdk-devid", id).commit();
		}
		return id;
	}

	/** The id the older facade stored ("dev-mac" wins over "dev-uuid"), or "" if it stored none. */
	public String getOldMacAddress() {
		try {
			// A "devid" value that is not valid JSON throws into the catch below and yields "".
			JSONObject json = new JSONObject(prefs().getString("devid", "{}"));
			String raw = json.optString("dev-mac", json.optString("dev-uuid", ""));
			return raw.length() == 0 ? "" : old().getMd5(raw);
		} catch (Exception e) {
			return "";
		}
	}

	public String getEncryptMac() {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) AlriTra.getAct().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Any failure here leaves mac null, and Http.encrypt turns that into the encryption of
			// "".
			mac = wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			// no wifi
		}
		return Http.encrypt(mac);
	}

	public String GetCpuInfo() {
		return old().GetCpuInfo();
	}
}
