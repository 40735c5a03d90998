/*
 * Holds the app and device identity for the current process and builds the parameter maps for each
 * server call from it. Purchase.setAppInfo and init fill the values through the setters, and the
 * build methods then pick the subset each request needs. The full and auth maps add an MD5 "auth"
 * value over appId, chnId, imei and simId, joined by underscores in that order with a fixed
 * suffix. Values that were never set go into the maps as null.
 */
package com.selrovan.mobilepay;

import com.selrovan.mobilepay.util.MD5;

import java.util.HashMap;

final class AppConfig {
	//cmpay
	private String appId;
	private String chnId;
	private String simId;
	private String imei;
	private String channel;
	private String credit;
	private static AppConfig instance;
	private AppConfig(){}
	/**
	 * Lazy creation with no synchronization, so a single instance holds only if every call comes
	 * from one thread.
	 */
	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}
	public final void setAppId(String appId) {
		this.appId = appId;
	}
	public final void setChnId(String chnId) {
		this.chnId = chnId;
	}
	public final void setSimId(String simid) {
		this.simId = simid;
	}
	public final void setImei(String imei) {
		this.imei = imei;
	}
	public final void setChannel(String channel) {
		this.channel = channel;
	}
	public final void setCredit(String credit) {
		this.credit = credit;
	}
	/**
	 * Same entries as buildAuthParams plus "credit". Init uses it when a stored credit already
	 * exists.
	 */
	public final HashMap buildFullParams(){
		HashMap map = new HashMap();
		map.put("chnid", chnId);
		map.put("appid", appId);
		map.put("simid", simId);
		map.put("imei", imei);
		map.put("auth", MD5.getMD5(appId+"_"+chnId+"_"+imei+"_"+simId+"_"+"AUTH_SALT_PLACEHOLDER"));
		map.put("credit", credit);
		return map;
	}
	public final HashMap buildAuthParams(){
		HashMap map = new HashMap();
		map.put("chnid", chnId);
		map.put("appid", appId);
		map.put("simid", simId);
		map.put("imei", imei);
		map.put("auth", MD5.getMD5(appId+"_"+chnId+"_"+imei+"_"+simId+"_"+"AUTH_SALT_PLACEHOLDER"));
		return map;
	}
	public final HashMap buildCreditParams(){
		HashMap map = new HashMap();
		map.put("credit", credit);
		return map;
	}
	public final HashMap buildChannelParams(){
		HashMap map = new HashMap();
		map.put("credit", credit);
		map.put("channel", channel);
		return map;
	}
}
