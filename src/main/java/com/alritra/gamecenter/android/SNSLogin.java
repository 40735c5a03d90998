/*
 * Declares the login mode numbers that LoginConfig stores, the user type strings, and the two
 * entry points a login implementation provides: a plain login and a login from an access token
 * with an open ID.
 */
package com.alritra.gamecenter.android;

public interface SNSLogin {
	
	final static String TAG = "SNSLogin";
	
	final static int AUTO_LOGIN = 0;
	
	final static int GUEST_LOGIN = 1;
	
	final static int QQ_LOGIN = 2;
	
	final static int SINAWB_LOGIN = 3;
	
	final static int QIHOO_LOGIN = 4;
	
	final static int ALRITRA_LOGIN = 5;
	
	final static int THIRD_LOGIN = 6;

	final static String GUEST_USERTYPE = "guest";
	
	final static String QQ_USERTYPE = "qq";
	
	final static String SINAWB_USERTYPE = "sina";

	final static String QIHOO_USERTYPE = "sina";

	final static String ALRITRA_USERTYPE = "alritra";

	final static String THIRD_USERTYPE = "third";
	
	
	void login();	
	
	void LoginWithAccessToken(String token, String openId);
	
}
