package com.garvotor.insdk.matrix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;

import com.garvotor.insdk.CommonUtil;
import com.garvotor.insdk.DigestUtil;
import com.garvotor.insdk.DownloadCompleteListener;
import com.garvotor.insdk.LocalSettingManager;
import com.garvotor.insdk.SdkConstants;
import com.garvotor.insdk.StateUploadTask;
import com.garvotor.insdk.StatisticsCollector;
import com.garvotor.insdk.StringSet;
import com.garvotor.insdk.UpdateHandler;
import com.garvotor.insdk.VersionCheckCallback;
import com.garvotor.insdk.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK entry: checks the resource version on the server, downloads, MD5-checks and unzips a newer
 * one, and uploads usage statistics. Settings are meta-data of the application.
 */
public class Matrix {

	private static final String VERSION = "1.0.0";

	/** A file whose MD5 does not match is downloaded again at most this many times. */
	private static final int MAX_RETRY = 3;

	public static Context mContext = null;
	public static Handler _hHandler = null;
	public static String _newestVersion = null;
	public static StringSet mFileValidInfo = new StringSet();
	public static StringSet mNewestFileValidInfo = new StringSet();
	public static HashMap mDownMD5s = new HashMap();
	public static HashMap mDownRetry = new HashMap();
	public static int mDownDone = 0;
	public static int mDownTotal = 0;

	private static Http http = null;
	private static LocalSettingManager settings = null;

	public static void init(Context context) {
		mContext = context;
		SdkConstants.basePath = context.getFilesDir().getPath() + File.separator + "qhopensdk" + File.separator;
		_hHandler = new UpdateHandler();
		settings = new LocalSettingManager(context);
		settings.open();
		mFileValidInfo = isFileValid(getSDKVersionOfGame());

		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("appkey", getAppkey()));
		params.add(new BasicNameValuePair("channel", getChannel()));
		params.add(new BasicNameValuePair("sdkversion", getVersion()));
		params.add(new BasicNameValuePair("appversion", getAppVersionName()));
		params.add(new BasicNameValuePair("version", getSDKVersionOfGame()));
		http = new Http(context);
		http.post(getSetting("QHOPENSDK_UPDATE_URL"), params, new VersionCheckCallback());

		StatisticsCollector collector = StatisticsCollector.getInstance(context, null);
		collector.addStateParam("init-");
		collector.saveStates(context);
		new StateUploadTask(context).execute();
	}

	public static void onDestroy() {
		if (http != null) {
			http.onDestroy();
		}
	}

	public static String getVersion() {
		return VERSION;
	}

	public static String getAppkey() {
		return getSetting("QHOPENSDK_APPKEY");
	}

	public static String getPrivatekey() {
		return getSetting("QHOPENSDK_PRIVATEKEY");
	}

	public static String getChannel() {
		return CommonUtil.getChannel(mContext);
	}

	public static String getStatUrl() {
		return getSetting("QHOPENSDK_STAT_URL");
	}

	public static String getAppVersionName() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * address holds {"url","md5"} objects. A "wifi" type waits for a Wi-Fi network (net type 1).
	 */
	public static void update(int net, JSONArray address, String type) throws JSONException {
		if ("wifi".equals(type) && net != 1) {
			LogUtil.info();
			return;
		}
		mDownMD5s.clear();
		mDownRetry.clear();
		mDownDone = 0;
		mDownTotal = address.length();
		for (int i = 0; i < address.length(); i++) {
			JSONObject file = address.getJSONObject(i);
			mDownMD5s.put(file.getString("url"), file.getString("md5"));
			mDownRetry.put(file.getString("url"), Integer.valueOf(0));
		}
		for (int i = 0; i < address.length(); i++) {
			down(address.getJSONObject(i).getString("url"));
		}
	}

	public static void down(String url) {
		if (((Integer) mDownRetry.get(url)).intValue() > MAX_RETRY) {
			// given up: the update stays unfinished and the version unchanged
			LogUtil.error();
			return;
		}
		http.download(url, versionDir(_newestVersion), new DownloadCompleteListener());
	}

	public static boolean chkMD5(String url, String md5) {
		String name = url.substring(url.lastIndexOf(File.separator) + 1);
		String fileMd5 = DigestUtil.md5(new File(versionDir(_newestVersion), name));
		return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
	}

	/**
	 * The items are the version's resource folders that are missing or changed since they were
	 * unzipped.
	 */
	public static StringSet isFileValid(String version) {
		StringSet set = new StringSet();
		if (version != null) {
			File res = new File(versionDir(version), "res");
			String time = getValue(SdkConstants.resLastModifyKeyPrefix + version);
			if (!res.exists() || !String.valueOf(res.lastModified()).equals(time)) {
				set.addItem(res.getPath());
			}
		}
		return set;
	}

	public static void setSDKVersionOfGame(String version) {
		setValue(SdkConstants.gameVersionKeyPrefix + getAppVersionName(), version);
	}

	public static void setResLastModifyTime(String time) {
		setValue(SdkConstants.resLastModifyKeyPrefix + _newestVersion, time);
	}

	private static String getSDKVersionOfGame() {
		return getValue(SdkConstants.gameVersionKeyPrefix + getAppVersionName());
	}

	private static String versionDir(String version) {
		return SdkConstants.basePath + CommonUtil.getVersionFolder(version);
	}

	private static String getValue(String name) {
		Cursor cursor = settings.queryByName(name);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("value")) : null;
		} finally {
			cursor.close();
		}
	}

	private static void setValue(String name, String value) {
		if (settings.updateValue(name, value) == 0) {
			settings.insertValue(name, value);
		}
	}

	private static String getSetting(String name) {
		try {
			ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			return meta == null ? null : meta.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
