/*
 * Loads and saves the last login details in a private SharedPreferences file named login_config,
 * obtained through CAppBridge's context. The constructor calls get() to fill the fields, callers
 * change them through setters, and save() writes every field back in one commit. Fields that were
 * never stored read as empty strings.
 */
package com.alritra.gamecenter.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.alritra.game.main.CAppBridge;

import java.util.ArrayList;

/**
 * 登录配置文件
 * 获取与保存上次的登录的信息
 *
 */
public class LoginConfig {
	
	private static final String FILE_NAME = "login_config";
	
	private SharedPreferences config = null;
	
	/**
	 * Holds one of the SNSLogin mode constants.
	 */
	private int mode;
	
	private String snsid;
	
	private String account;
	
	private String md5pass;
	
	private String qq_openid;
	
	private String qq_token;
	
	private String qq_expires_in;
	
	private String nickname;
	
	public LoginConfig() {
		config = CAppBridge.getins().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		get();
	}
	
	/**
	 * Writes all eight fields together and commits synchronously on the calling thread, so changes
	 * made through setters are not persisted unless this runs.
	 */
	public void save() {
		SharedPreferences.Editor editor = config.edit();
		editor.putInt("mode", mode);
		editor.putString("snsid",snsid);
		editor.putString("account", account);
		editor.putString("md5pass", md5pass);
		editor.putString("qq_openid", qq_openid);
		editor.putString("qq_token", qq_token);
		editor.putString("qq_expires_in", qq_expires_in);
		editor.putString("nickname", nickname);
		editor.commit();
	}
	
	public void get() {
		ArrayList<String> arr = new ArrayList<String>();
		arr.add(AlriTraClientID.momo);
		arr.add(AlriTraClientID.mi);
		arr.add(AlriTraClientID.duoku);
		boolean flag = false;
		// Takes the suffix after the last underscore of CLIENT_ID: for "x_mi" the index is 1 + 1 =
		// 2, giving "mi". With no underscore, lastIndexOf returns -1, the start is 0, and the
		// whole ID is compared.
		int i=AlriTra.CLIENT_ID.lastIndexOf("_")+1;
		String clientName = AlriTra.CLIENT_ID.substring(i, AlriTra.CLIENT_ID.length());
		for(int j=0;j<arr.size();j++)
		{
			if(clientName.equals(arr.get(j)))
			{
				flag = true;
				break;
			}
		}

		// For the momo, mi and duoku clients the mode is always THIRD_LOGIN, whatever was saved;
		// other clients read the stored mode, defaulting to GUEST_LOGIN.
		if(flag)
		{
			this.mode = config.getInt("mode", SNSLogin.THIRD_LOGIN);
			this.mode = SNSLogin.THIRD_LOGIN;
		}
		else
		{
			this.mode = config.getInt("mode", SNSLogin.GUEST_LOGIN);
		}

		this.snsid = config.getString("snsid", "");
		this.account = config.getString("account", "");
		this.md5pass = config.getString("md5pass", "");
		this.qq_openid = config.getString("qq_openid", "");
		this.qq_token = config.getString("qq_token", "");
		this.qq_expires_in = config.getString("qq_expires_in", "");
		this.nickname = config.getString("nickname", "");
	}
	public SharedPreferences getConfig() {
		return config;
	}

	public void setConfig(SharedPreferences config) {
		this.config = config;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public String getSnsid() {
		return snsid;
	}

	public void setSnsid(String snsid) {
		this.snsid = snsid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getMd5pass() {
		return md5pass;
	}

	public void setMd5pass(String md5pass) {
		this.md5pass = md5pass;
	}

	public String getQq_openid() {
		return qq_openid;
	}

	public void setQq_openid(String qq_openid) {
		this.qq_openid = qq_openid;
	}

	public String getQq_token() {
		return qq_token;
	}

	public void setQq_token(String qq_token) {
		this.qq_token = qq_token;
	}

	public String getQq_expires_in() {
		return qq_expires_in;
	}

	public void setQq_expires_in(String qq_expires_in) {
		this.qq_expires_in = qq_expires_in;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
