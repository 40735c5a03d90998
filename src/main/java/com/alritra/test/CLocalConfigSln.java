/*
 * Loads local test settings when a product directory exists under the buffer directory. The single
 * instance is made on first getins call. Its constructor checks for that directory and, if found,
 * sets configFile and reads config.txt as JSON into a CTestSysInfo through Gson. initConfig with
 * server, port and uid either reloads that file or, when the file is absent, fills the info with
 * the current ids and the given values and writes it out.
 */
package com.alritra.test;

import com.google.gson.Gson;
import com.alritra.game.tools.CBufDir;
import com.alritra.game.tools.CValid;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.libs.res.GetStringFromIR;

import java.io.File;

public class CLocalConfigSln {
	static CLocalConfigSln ins = null;
	static String TAG = CLocalConfigSln.class.getSimpleName();
	boolean isConf = false;
	CTestSysInfo info = new CTestSysInfo();
	String configFile;

	public static CLocalConfigSln getins() {
		if (ins == null) {
			ins = new CLocalConfigSln();
		}

		return ins;
	}

	/**
	 * The directory check runs first because it is what sets configFile. initConfig depends on
	 * that value.
	 */
	CLocalConfigSln() {
		isConf = isLocConf();
		if (isConf == true) {
			initConfig();
		}
	}

	public boolean isConf() {
		return isConf;
	}

	public void setConf(boolean isConf) {
		this.isConf = isConf;
	}

	public CTestSysInfo getInfo() {
		return info;
	}

	public void setInfo(CTestSysInfo info) {
		this.info = info;
	}

	/**
	 * Returns true only for an existing directory, and only then sets configFile. A missing path
	 * or a plain file leaves configFile null.
	 */
	private boolean isLocConf() {
		boolean bRet = false;

		String softpath = CBufDir.GetBufDir(GetStringFromIR.Get("product"));
		softpath += File.separator + GetStringFromIR.Get("productdir");

		// 判定路径是否存在
		File path = new File(softpath);
		if (path.exists() && path.isDirectory()) {
			bRet = true;
			configFile = softpath + "//config.txt";
		}

		return bRet;
	}

	public void initConfig() {
		if (CValid.IsValidString(configFile)) {
			File file = new File(configFile);
			if (file.exists()) {
				String json = CBufDir.readFile(configFile);// 读取
				// Gson builds a new object with the no-argument constructor, so resource defaults
				// stay in place for keys the JSON lacks.
				info = new Gson().fromJson(json, CTestSysInfo.class);
			}
		}
	}

	/**
	 * Call this only after the directory was found. Otherwise configFile is null, and new
	 * File(null) throws NullPointerException.
	 */
	public void initConfig(String serv, int port, int uid) {
		File file = new File(configFile);
		if (file.exists()) {
			initConfig();// 读取数据
		} else {
			info.setClientID(AlriTra.CLIENT_ID);// 写入cid和did信息
			info.setDeviceID(AlriTra.DEVICE_ID);
			info.setServer(serv);
			info.setUrlServer(GetStringFromIR.Get("urlserver"));
			info.setPort(port);
			info.setUid(uid);

			String json = new Gson().toJson(info, CTestSysInfo.class);
			CBufDir.writeFile(configFile, json);
		}
	}
}
