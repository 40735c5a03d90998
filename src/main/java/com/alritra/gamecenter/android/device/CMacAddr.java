/*
 * Produces a device ID as the lowercase hex MD5 of the Wi-Fi MAC address or, when no MAC is
 * available, of a random UUID. The raw value is kept as a small JSON object in a file in the app's
 * private files folder and in a file at the external storage root. getMd5MacAddress drives the
 * flow: it reads both files, parses one with ParseID, copies it to the other location when they
 * differ, and only when neither yields an ID calls GetMac and then GetUUID and writes the new JSON
 * to both places. The result is memoized in id on the instance from getins. Failures OR a flag
 * into errCode and append a "|||"-prefixed note to errString instead of throwing.
 */
package com.alritra.gamecenter.android.device;

import android.content.Context;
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

public class CMacAddr {

	static String TAG = CMacAddr.class.getSimpleName();
	static CMacAddr macins = null;

	/**
	 * Returns one lazily created instance, so id, errCode and errString are shared by callers that
	 * go through here.
	 */
	public static CMacAddr getins() {
		if (macins == null) {
			macins = new CMacAddr();
		}
		return macins;
	}
	
	/**
	 * 错误代码集合提供底层错误分析使用 
	 */
	static int NOERR = 0x000;               		//!< 没有错误
	static int SD_FILE_READ_ERR = 0x001;    		//!< SD卡文件读取错误
	static int SD_FILE_WRITE_ERR = 0x002;   		//!< SD卡文件写入错误
	static int NO_SD_FILE = 0x004;					//!< 没有SD卡文件
	static int DATA_FILE_READ_ERR = 0x008;	        //!< APP数据文件读取错误
	static int DATA_FILE_WRITE_ERR = 0x010; 		//!< APP数据文件写入错误
	static int NO_DATA_FILE = 0x020;				//!< 没有APP数据文件
	static int NO_MAC_ERR = 0x040;					//!< 没有MAC地址
	static int JSON_PARSE_ERR = 0x080;				//!< JSON 数据解析错误
	/**
	 * The flags are distinct bits so several can be ORed into errCode together; this one is the
	 * int sign bit and records that the ID came from a UUID.
	 */
	static int DEV_GUID = 0x80000000;            	//!< 使用GUID的标识

	/** 存储错误码的变量  */
	public int errCode = NOERR;
	/** 错误字符串  */
	public String errString = "";
	
	/** 每次分配的ID */
	String id;

	/** 存储DEVICE数据的节点名字 */
	String ALRITRA_DEVICE = "alritra.dev.json";

	/**
	 * 取得MAC的函数
	 * 
	 * @return MAC数据的字符串
	 * */
	String GetMac() {
		WifiManager wifi = (WifiManager) AlriTra.CONTEXT.getSystemService(Context.WIFI_SERVICE);

		String mac = null;
		// With no Wi-Fi service this returns null and sets NO_MAC_ERR; a null or empty MAC from a
		// present service sets no flag, and the caller falls back to a UUID either way.
		if (wifi != null) {
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
			Log.d(TAG, "find mac addr " + mac);
		} else {
			errCode |= NO_MAC_ERR;
			errString += "|||Can not get Mac device";
		}

		return mac;
	}

	/**
	 * 取得GUID的函数
	 * 
	 * @return GUID的字符串
	 * */
	String GetUUID() {
		// A new random value on every call; it stays stable only because getMd5MacAddress persists
		// it.
		String uuid = UUID.randomUUID().toString();
		Log.d(TAG, "get uuid " + uuid);
		return uuid;
	}

	/**
	 * 1.从字符串里面取得mac或者uuid的字符串<br>
	 * 2.如果取得的话返回取得的字符串，否则返回空的字符串<br>
	 * 
	 * @param strJson <code>String</code>文件的字符串
	 * @return <code>String</code>设备ID
	 */
	String ParseID(String strJson) {
		try {
			JSONObject json = new JSONObject(strJson);
			// The MAC key wins when both keys are present. The stored raw value is hashed here, so
			// a cached entry produces the same form as a fresh lookup.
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
					// Only the UUID path sets DEV_GUID, so a caller can tell from errCode which
					// source the ID came from.
					errCode |= DEV_GUID;
					errString += "|||Use GUID";
					return getMd5(id);
				}
			}
		} catch (Exception e) {
			// Malformed JSON falls through to the null return, which getMd5MacAddress treats as no
			// cached ID.
			errCode |= JSON_PARSE_ERR;
			errString += "|||JSON PARSE ERR:" + strJson + "|||"+ e.getMessage();
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 取得设备ID的函数<br>
	 * 1.先从私有路径中取得设备ID<br>
	 * 2.从SD卡中取得设备ID<br>
	 * 3.如果都空的话从硬件设备中取，在写入到私有路径和SD卡中<br>
	 * 4.返回取的设备ID
	 * @return <code>String</code>设备ID
	 */
	public String getMd5MacAddress() {
		// 如果id非空的话直接返回
		if (CValid.IsValidString(id)) {
			// Set after the first lookup on this instance, so later calls skip all file access.
			return id;
		}

		Log.d(TAG, "getMd5MacAddress in alritra sdk");

		// 取得私有文件夹里面的设备文件
		File fileAlritraDev = new File(AlriTra.CONTEXT.getFilesDir(), ALRITRA_DEVICE);
		// 取得sd卡的文件
		File sdCache = new File(Environment.getExternalStorageDirectory(), ALRITRA_DEVICE);

		// 初始化应用数据
		String dataCache = null;
		String sdCardCache = null;

		// 读取私有文件
		if (fileAlritraDev.exists()) {
			// A read failure leaves dataCache null, so this source is then treated like a missing
			// file.
			try {
				dataCache = SDKCopy.readFile(fileAlritraDev.getAbsolutePath());
			} catch (IOException e) {
				errCode |= DATA_FILE_READ_ERR;
				errString += "|||Data file read err:"
						+ fileAlritraDev.getAbsolutePath() + "|||"
						+ e.getMessage();
				e.printStackTrace();
			}
			Log.d(TAG, "data cache file : " + dataCache);
		} else {
			errCode |= NO_DATA_FILE;
			errString += "|||No data file, maybe new user";
		}

		// 读取SD文件
		if (sdCache.exists()) {
			try {
				sdCardCache = SDKCopy.readFile(sdCache.getAbsolutePath());
			} catch (IOException e) {
				errCode |= SD_FILE_READ_ERR;
				errString += "|||SD cache file read err:" + e.getMessage();
				e.printStackTrace();
			}
			Log.d(TAG, "sd card cache file : " + sdCardCache);
		} else {
			errCode |= NO_SD_FILE;
			errString += "|||No SD file";
		}

		// 优先使用私有文件中的缓存，其次使用SD卡中的缓存
		if (CValid.IsValidString(dataCache)) {
			// 私有文件里面取
			this.id = ParseID(dataCache);
			// 同步文件
			if (CValid.IsValidString(this.id)) {
				// The private copy takes priority: once it parses, the SD file is rewritten only
				// when it is empty, missing or holds different text.
				if (!CValid.IsValidString(sdCardCache)
						|| !dataCache.equals(sdCardCache)) {
					try {
						SDKCopy.writeFile(sdCache.getAbsolutePath(), dataCache);
					} catch (IOException e) {
						errCode |= SD_FILE_WRITE_ERR;
						errString += "|||SD file write err:" + e.getMessage();
					}
				}
			}
		} else if (CValid.IsValidString(sdCardCache)) {
			// 读取SD写入到私有文件中
			this.id = ParseID(sdCardCache);
			// 同步文件
			if (CValid.IsValidString(this.id)) {
				// 取得私有文件数据，和SD卡不同步的话
				if (!CValid.IsValidString(dataCache)
						|| !sdCardCache.equals(dataCache)) {
					// Reached only when the private file was empty or unreadable, so a parsed SD
					// copy is restored into private storage.
					try {
						SDKCopy.writeFile(fileAlritraDev.getAbsolutePath(),
								sdCardCache);

					} catch (IOException e) {
						errCode |= DATA_FILE_WRITE_ERR;
						errString += "|||Data file write err:" + e.getMessage();
						e.printStackTrace();
					}
				}
			}
		}

		// 两个都取不到数据的话说明第一次启动或者uuid唯一被修改
		if (!CValid.IsValidString(this.id)) {
			// 首次安装了不能使用WIFI的话取不到MAC地址，采用uuid
			String strMac = GetMac();
			// The raw MAC or UUID, not its hash, is saved as JSON so that ParseID rehashes it to
			// the same id on the next run.
			if (CValid.IsValidString(strMac)) {
				this.id = getMd5(strMac); //加密后的ID
				dataCache = "{\"dev-mac\":\"" + strMac + "\"}";//原始信息
			} else {
				// 取不到mac使用uuid
				String strUUID = GetUUID();
				this.id = getMd5(strUUID);
				dataCache = "{\"dev-uuid\":\"" + strUUID + "\"}";
			}
			// 写入到文件中
			try {
				// The two writes are attempted independently; a failure in one sets its flag and
				// does not stop the other.
				SDKCopy.writeFile(fileAlritraDev.getAbsolutePath(), dataCache);
			} catch (IOException e) {
				errCode |= DATA_FILE_WRITE_ERR;
				errString += "|||Data file write err:" + e.getMessage();
				e.printStackTrace();
			}

			try {
				SDKCopy.writeFile(sdCache.getAbsolutePath(), dataCache);
			} catch (IOException e) {
				errCode |= SD_FILE_WRITE_ERR;
				errString += "|||SD file write err:" + e.getMessage();
				e.printStackTrace();
			}
		}
		return this.id;
	}

	/**
	 * 加密函数md5加密取设备ID的情况下使用<br>
	 * @param s 需要加密的字符串
	 * @return <code>String</code>返回加密好的字符串
	 */
	public String getMd5(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// Each char is narrowed to its low 8 bits before hashing, so only characters below
			// U+0100 map one-to-one onto bytes.
			char[] chars = s.toCharArray();
			byte[] in = new byte[chars.length];
			for (int i = 0; i < chars.length; i++) {
				in[i] = (byte) chars[i];
			}
			byte[] data = digest.digest(in);

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < data.length; i++) {
				int v = data[i] & 0xFF;
				// Pads small bytes so the result is always 32 hex digits, e.g. byte 0x0A gives
				// "0a" rather than "a".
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

	/**
	 * 取设备ID是用的函数，取CPU信息<br>
	 * 
	 * @return CPU的型号如果能取到返回
	 * */
	public String GetCpuInfo() {
		String cpuinfo = null;
		String ret = "";

		try {
			// Appends each trimmed line of /proc/cpuinfo with no separator and hashes the result;
			// an IOException stops reading and hashes whatever was gathered.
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
