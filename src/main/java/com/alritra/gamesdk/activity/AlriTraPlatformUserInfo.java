/*
 * Reads and writes the user's profile through AlriTraFriend.post. Both calls share one callback
 * wrapper. On success it copies the answer's result fields into a new PlatformUserInfo and stores
 * it on the facade before the caller's onSuccess runs. Failures pass straight through.
 */
package com.alritra.gamesdk.activity;

import android.os.Bundle;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.config.AlriTraInterface;
import com.alritra.gamesdk.model.PlatformUserInfo;

import org.json.JSONObject;

/** The user's platform profile, kept by the SDK server and mirrored in AlriTra.platformUserInfo. */
public class AlriTraPlatformUserInfo {

	public static void setPlatformUserInfo(String nickName, String trueName, String address, String idCard,
			String phoneNum, String sex, AlriTra.UserInfoCallback cb) {
		Bundle parameters = new Bundle();
		parameters.putString("nickName", nickName);
		parameters.putString("trueName", trueName);
		parameters.putString("address", address);
		parameters.putString("idCard", idCard);
		parameters.putString("phoneNum", phoneNum);
		parameters.putString("sex", sex);
		// No argument is checked; each one goes out as given.
		AlriTraFriend.post("open/v1/user/setUserInfo", parameters, callback(cb));
	}

	public static void getPlatformUserInfo(AlriTra.UserInfoCallback cb) {
		AlriTraFriend.post("open/v1/user/getUserInfo", new Bundle(), callback(cb));
	}

	/** A success keeps the profile that the answer carries. */
	static AlriTraInterface.FriendCallback callback(final AlriTra.UserInfoCallback cb) {
		return new AlriTraInterface.FriendCallback() {
			public void onSuccess(int code, String message) {
				// If the message has no result object, the old profile stays in place, yet the
				// caller still gets onSuccess.
				try {
					JSONObject result = new JSONObject(message).getJSONObject("result");
					PlatformUserInfo info = new PlatformUserInfo();
					// optString gives an empty string for an absent field, so the stored profile
					// holds no nulls from the answer.
					info.nickName = result.optString("nickName");
					info.trueName = result.optString("trueName");
					info.address = result.optString("address");
					info.idCard = result.optString("idCard");
					info.phoneNum = result.optString("phoneNum");
					info.sex = result.optString("sex");
					AlriTra.platformUserInfo = info;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after the profile is stored, so the caller can read
				// AlriTra.platformUserInfo here.
				cb.onSuccess(code, message);
			}

			public void onFailure(int code, String message) {
				cb.onFailure(code, message);
			}
		};
	}
}
