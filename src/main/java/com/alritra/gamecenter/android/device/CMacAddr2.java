/*
 * Uses the same device-ID scheme as CMacAddr, the MD5 hex of the Wi-Fi MAC or of a random UUID,
 * but keeps the private copy of the raw JSON in a SharedPreferences file under the key "devid" and
 * tracks no error flags. getMd5MacAddress reads the preference and the external-storage file,
 * prefers the preference, copies whichever one parsed into the other, and creates a new value only
 * when neither parses. The ID is memoized in id on the instance returned by getins.
 */
package com.alritra.gamecenter.android.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;

import com.alritra.gamecenter.android.AlriTra;
import com.alritra.jscall.SDKCopy;
import com.alritra.game.tools.CValid;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONObject;

public class CMacAddr2 {

	static String TAG = CMacAddr2.class.getSimpleName();
	static CMacAddr2 macins = null;

	/**
	 * Returns one lazily created instance, so the memoized id is shared by callers that go through
	 * here.
	 */
	public static CMacAddr2 getins() {
		if (macins == null) {
			macins = new CMacAddr2();
		}
		return macins;
	}

	String id;
	// 存储devid的xml文件名字
	String ALRITRA_DEVICE = "alritra.dev.json";
	/**
	 * ALRITRA_DEVICE names both the preference file and the SD file; this key holds the raw JSON
	 * inside the preference file.
	 */
	String ALRITRA_DEV_NODE = "devid";

	
	/**
	 * Returns null when the Wi-Fi service is missing; unlike CMacAddr, no error is recorded.
	 */
	String GetMac() {
		WifiManager wifi = (WifiManager) AlriTra.CONTEXT.getSystemService(Context.WIFI_SERVICE);

		String mac = null;
		if (wifi != null) {
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
			Log.d(TAG, "find mac addr " + mac);
		}

		return mac;
	}

	String GetUUID() {
		String uuid = UUID.randomUUID().toString();
		Log.d(TAG, "get uuid " + uuid);
		return uuid;
	}

	/**
	 * Hashes the stored MAC, or else the stored UUID; any parse error gives null, so the caller
	 * treats that source as empty.
	 */
	String ParseID(String strJson) {
		try {
			JSONObject json = new JSONObject(strJson);
			if (json.has("dev-mac")) {
				String id = json.getString("dev-mac");
				if (CValid.IsValidString(id)) {
					Log.d(TAG, "Find mac id form file " + id);
					return getMd5(id);
				}
			}

			if (json.has("dev-uuid")) {
				String id = json.getString("dev-uuid");
				if (CValid.IsValidString(id)) {
					Log.d(TAG, "Find uuid form file " + id);
					return getMd5(id);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public String getMd5MacAddress() {

		if (CValid.IsValidString(id)) {
			return id;
		}

		Log.d(TAG, "getMd5MacAddress in alritra sdk");

		SharedPreferences sp_xml = AlriTra.CONTEXT.getSharedPreferences(
				ALRITRA_DEVICE, Context.MODE_PRIVATE);

		// The empty default makes a missing key count as having no cached value.
		String strId = sp_xml.getString(ALRITRA_DEV_NODE, "");
		Log.d(TAG, "get device form share preference : " + strId);


		File sdcardFile = new File(Environment.getExternalStorageDirectory(),
				ALRITRA_DEVICE);

		String sdCardCache = null;

		if (sdcardFile.exists()) {
			sdCardCache = SDKCopy.readFile(sdcardFile);
			Log.d(TAG, "sd card cache file : " + sdCardCache);
		}

		// 优先使用SharedPreferences中的缓存，其次使用SD卡中的缓存
		if (CValid.IsValidString(strId)) {
			// 存储的文件信息
			this.id = ParseID(strId);
			// 这里需要同步sd卡文件
			if (CValid.IsValidString(this.id)) {
				// The SD file is rewritten from the preference only when it is missing, empty or
				// different.
				if (!CValid.IsValidString(sdCardCache)
						|| !strId.equals(sdCardCache)) {
					SDKCopy.writeFile(sdcardFile, strId);
				}
			}
		} else if (CValid.IsValidString(sdCardCache)) {
			// 读取SD卡信息
			this.id = ParseID(sdCardCache);
			// 这里需要同步文件信息
			if (CValid.IsValidString(this.id)) {
				Log.d(TAG, "save to share perference, aync form sd card...");
				// 保存信息在私有文件中
				SharedPreferences.Editor editor = sp_xml.edit();
				// This branch runs only when the preference was empty, so the parsed SD copy is
				// stored without comparing.
				editor.putString(ALRITRA_DEV_NODE, sdCardCache);
				editor.commit();
			}
		}

		// 两个都取不到数据的话说明第一次启动
		if (!CValid.IsValidString(this.id)) {

			String strMac = GetMac();
			// 首次安装了不能使用WIFI的话取不到MAC地址，采用uuid
			if (CValid.IsValidString(strMac)) {
				this.id = getMd5(strMac);
				strId = "{\"dev-mac\":\"" + strMac + "\"}";
			} else {
				// 取不到mac使用uuid
				String strUUID = GetUUID();
				this.id = getMd5(strUUID);
				strId = "{\"dev-uuid\":\"" + strUUID + "\"}";
			}

			Log.d(TAG, "save to sd card, first time...");
			// Both stores get the raw JSON, so the next call rehashes it to the same id.
			SDKCopy.writeFile(sdcardFile, strId);
			Log.d(TAG, "save to share perference, first time...");
			SharedPreferences.Editor editor = sp_xml.edit();
			editor.putString(ALRITRA_DEV_NODE, strId);
			editor.commit();
		}

		return this.id;
	}

	public String getMd5(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			char[] chars = s.toCharArray();
			byte[] in = new byte[chars.length];
			for (int i = 0; i < chars.length; i++) {
				in[i] = (byte) chars[i];
			}
			byte[] data = digest.digest(in);

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < data.length; i++) {
				// Pads small bytes to two hex digits, e.g. 0x0A gives "0a", keeping the result 32
				// characters long.
				int v = data[i] & 0xFF;
				if (v < 0x10) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(v));
			}
			String md5 = sb.toString();
			Log.d(TAG, "device id is "+ md5);
			return md5;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If MD5 cannot be used, the input is returned unhashed.
		return s;

	}

	public String GetCpuInfo() {
		String cpuinfo = null;
		String ret = "";

		try {
			// Appends each trimmed line of /proc/cpuinfo with no separator and then hashes the
			// result.
			Process pro = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(pro.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			while (ret != null) {
				ret = input.readLine();
				if (ret != null) {
					cpuinfo += ret.trim();
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return getMd5(cpuinfo);
	}
}
