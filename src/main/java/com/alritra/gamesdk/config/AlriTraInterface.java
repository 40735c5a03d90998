/*
 * Groups callback interfaces; FriendCallback receives a code and the answer text.
 */
package com.alritra.gamesdk.config;

public class AlriTraInterface {
	public interface FriendCallback {
		void onSuccess(int code, String message);

		void onFailure(int code, String message);
	}
}
