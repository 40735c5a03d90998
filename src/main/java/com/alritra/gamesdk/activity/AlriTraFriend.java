package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.api.AlritraCallback;
import com.alritra.gamesdk.config.AlriTraInterface;
import com.alritra.gamesdk.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Friends, contacts, rank and location reports, each a request to the SDK server (open/v1/friend/...). */
public class AlriTraFriend {

	/** POSTs the parameters with the user's arguments; code 0 is a success, anything else a failure. */
	static void post(String path, Bundle parameters, final AlriTraInterface.FriendCallback cb) {
		Util.packArgs(parameters);
		Util.sendMsg(AlriTra.SERVER + path, parameters, new Util.RequestListener() {
			public void onComplete(String url, String response) {
				AlriTraResponse r = new AlriTraResponse(response);
				if (r.getCode() == 0) {
					cb.onSuccess(0, response);
				} else {
					cb.onFailure(r.getCode(), response);
				}
			}

			public void onIOException(IOException ex) {
				cb.onFailure(-2, AlriTraLogin.NET_ERROR);
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				onIOException(ex);
			}

			public void onMalformedURLException(MalformedURLException ex) {
				onIOException(ex);
			}
		}, null);
	}

	static Bundle friend(String friendUid) {
		Bundle parameters = new Bundle();
		parameters.putString("friendId", friendUid);
		return parameters;
	}

	public static void friendRequestVerify(String clientId, int isAgree, AlriTraInterface.FriendCallback cb) {
		Bundle parameters = friend(clientId);
		parameters.putString("isAgree", String.valueOf(isAgree));
		post("open/v1/friend/verify", parameters, cb);
	}

	public static void friendDelete(String clientId, AlriTraInterface.FriendCallback cb) {
		post("open/v1/friend/delete", friend(clientId), cb);
	}

	public static void friendList(AlriTraInterface.FriendCallback cb) {
		post("open/v1/friend/list", new Bundle(), cb);
	}

	/** Posts the phone numbers of the address book; the answer names the users among them. */
	public static void friendContact(AlriTraInterface.FriendCallback cb) {
		StringBuilder phones = new StringBuilder();
		Activity act = AlriTra.getAct();
		try {
			Cursor c = act.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
			while (c != null && c.moveToNext()) {
				phones.append(phones.length() > 0 ? "," : "").append(c.getString(0).replaceAll("[^0-9+]", ""));
			}
			if (c != null) {
				c.close();
			}
		} catch (SecurityException e) {
			// no contacts permission: an empty list is posted
		}
		Bundle parameters = new Bundle();
		parameters.putString("phones", phones.toString());
		post("open/v1/friend/contact", parameters, cb);
	}

	public static void friendNearby(AlriTraInterface.FriendCallback cb) {
		post("open/v1/friend/nearby", new Bundle(), cb);
	}

	public static void friendRequestList(AlriTraInterface.FriendCallback cb) {
		post("open/v1/friend/requestList", new Bundle(), cb);
	}

	public static void friendAdd(String friendUid, AlriTraInterface.FriendCallback cb) {
		post("open/v1/friend/add", friend(friendUid), cb);
	}

	/** Invites the owner of a phone number by SMS. */
	public static void sendInviteSMS(String sms, String phoneNum, AlriTraInterface.FriendCallback cb) {
		if (!Util.phoneFormat(phoneNum)) {
			cb.onFailure(1, "{\"result\":{\"code\":1,\"info\":\"手机号码格式不对\"}}");
			return;
		}
		try {
			Util.sendSMS(AlriTra.getAct(), sms, phoneNum);
			cb.onSuccess(0, "{\"result\":{\"code\":0,\"mobile\":\"" + phoneNum + "\"}}");
		} catch (Exception e) {
			cb.onFailure(-1, "{\"result\":{\"code\":-1,\"info\":\"短信发送失败\"}}");
		}
	}

	public static void getRank(String rankType, String rankName, String topCount, final AlritraCallback cb) {
		Bundle parameters = new Bundle();
		parameters.putString("rankType", rankType);
		parameters.putString("rankName", rankName);
		parameters.putString("topCount", topCount);
		post("open/v1/rank/get", parameters, callback(cb));
	}

	/** Reports where the user is (AlriTraLocation's answer to reportLBS). */
	public static void reportLBS(double latitude, double longitude, AlritraCallback cb) {
		Bundle parameters = new Bundle();
		parameters.putString("latitude", String.valueOf(latitude));
		parameters.putString("longitude", String.valueOf(longitude));
		post("open/v1/user/reportLBS", parameters, callback(cb));
	}

	static AlriTraInterface.FriendCallback callback(final AlritraCallback cb) {
		return new AlriTraInterface.FriendCallback() {
			public void onSuccess(int code, String message) {
				cb.onSuccess(code, message);
			}

			public void onFailure(int code, String message) {
				cb.onFailure(code, message);
			}
		};
	}
}
