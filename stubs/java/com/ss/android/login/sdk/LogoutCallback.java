package com.ss.android.login.sdk;

/** Stand-in for the closed Toutiao login SDK's logout callback. */
public interface LogoutCallback {
	void onSuccess(boolean isLogout);
}
