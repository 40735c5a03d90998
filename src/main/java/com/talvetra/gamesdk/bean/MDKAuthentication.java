/*
 * Holds one shared set of app credentials and session data. initWithAppinfo sets the app key,
 * secret and redirect URL, and initWithToken does the same and then stores the token. isAuthorized
 * is true while StringUtils.isEmpty reports the token non-empty. reset clears only the token and
 * momoid, so the app fields stay in place for the next sign-in.
 */
package com.talvetra.gamesdk.bean;

import com.talvetra.gamesdk.api.StringUtils;

public class MDKAuthentication {
	public String getAppkey() {
		return appkey;
	}

	public void initWithToken(String key, String secriet,String redirectUrl,
			String token) {
		this.initWithAppinfo(key, secriet,redirectUrl);
		this.token = token;
	}

	public void initWithAppinfo(String key, String secriet,String redirectUrl) {
		this.appkey = key;
		this.appsecriet = secriet;
		this.redirectUrl = redirectUrl;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMomoid() {
		return momoid;
	}

	public void setMomoid(String momoid) {
		this.momoid = momoid;
	}

	public boolean isAuthorized() {
		return !StringUtils.isEmpty(token);
	}

	public void setAppSecriet(String secriet) {
		this.appsecriet = secriet;
	}

	public String getAppSecriet() {
		return this.appsecriet;
	}

	private String appkey;
	private String token;
	private String momoid;
	private String appsecriet;
	private String redirectUrl;

	private MDKAuthentication() {

	}

	static MDKAuthentication instance = null;

	/**
	 * Creates the instance on the first call and returns that same object on later calls. Because
	 * the constructor is private, this is the only way to get one.
	 */
	public static MDKAuthentication defaultAuthentication() {
		if (instance == null) {
			instance = new MDKAuthentication();
		}

		return instance;
	}

	public void reset() {
		this.token = null;
		this.momoid = null;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String callbackUrl) {
		this.redirectUrl = callbackUrl;
	}
}
