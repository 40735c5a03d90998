package com.ss.android.login.sdk;

/** Stand-in for the closed Toutiao login SDK's callback. */
public interface StatusCallback {
	void onSuccess(String access_token, long user_id);

	void onException(Exception e);
}
