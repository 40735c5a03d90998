/*
 * Test settings that Gson saves to and loads from JSON, with field names as the keys. gameid,
 * app_name and paychannel take their defaults from resource strings when the object is built, and
 * Gson keeps those defaults for keys missing from the file. The setters for gameid, app_name,
 * paychannel, simpay and simonly ignore values that CValid.IsValidString rejects, so the old value
 * stays. The other setters store whatever they are given.
 */
package com.alritra.test;

import com.alritra.game.tools.CValid;
import com.alritra.libs.res.GetStringFromIR;

public class CTestSysInfo {
	String gameid = GetStringFromIR.Get("gameid");
	String app_name = GetStringFromIR.Get("app_name");
	String paychannel = GetStringFromIR.Get("paychannel_default");
	String simpay;// 快速支付运营商来源
	String simonly;// 筛选器运营商来源
	/**
	 * Port and uid are 0 until set or loaded.
	 */
	int port;// 服务器端口
	int uid;// 用户uid
	String urlServer;// 读取的urlserver
	String server;// 读取的server
	String clientID;// 曾用的cid
	String deviceID;// 曾用的did

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		// A rejected value leaves the resource default in place, not null.
		if (CValid.IsValidString(gameid)) {
			this.gameid = gameid;
		}
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		if (CValid.IsValidString(app_name)) {
			this.app_name = app_name;
		}
	}

	public String getPaychannel() {
		return paychannel;
	}

	public void setPaychannel(String paychannel) {
		if (CValid.IsValidString(paychannel)) {
			this.paychannel = paychannel;
		}
	}

	public String getSimpay() {
		return simpay;
	}

	public void setSimpay(String simpay) {
		if (CValid.IsValidString(simpay)) {
			this.simpay = simpay;
		}
	}

	public String getSimonly() {
		return simonly;
	}

	public void setSimonly(String simonly) {
		if (CValid.IsValidString(simonly)) {
			this.simonly = simonly;
		}
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		// No range check is made, so any int is stored.
		this.port = port;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUrlServer() {
		return urlServer;
	}

	public void setUrlServer(String urlServer) {
		// Unlike the five checked string setters, this one and the three after it accept any
		// value, including null.
		this.urlServer = urlServer;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
}
