/*
 * Two-method result callback; each method receives a code and a message text.
 */
package com.alritra.gamesdk.api;

/** Result of a rank or LBS request. */
public interface AlritraCallback {
	void onSuccess(int code, String message);

	void onFailure(int code, String message);
}
