/*
 * Turns the SDK's login results and picture-upload outcomes into JSON commands for the native
 * side. Each outcome builds a MapTool with a protocol command, may add fields, and passes the
 * string to NativeOut.onCallNativeFunction. Failures go through NativeOut.returnFailedInfo
 * instead. One shared instance is the listener that RunLogin, RunOneKeyRegister, RunSwitchAccount
 * and RunThirdLogin hand to the SDK. uploadOb builds a fresh observer for each upload.
 */
package com.alritra.libs.game.SNS;

import android.graphics.Bitmap;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.CUserInfo;
import com.alritra.gamesdk.util.Http;
import com.alritra.log.Log;
import com.alritra.nativeIO.MapTool;
import com.alritra.nativeIO.NativeOut;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Singleton that hears the SDK's login results and the head and life-picture uploads, and reports
 * each to the native side.
 */
public class SNSWrapper implements AlriTra.LoginListener {
	static final String TAG = SNSWrapper.class.getSimpleName();
	private static SNSWrapper instance = null;

	public static SNSWrapper getInstance() {
		if (instance == null) {
			instance = new SNSWrapper();
		}
		return instance;
	}

	/**
	 * This is the one exit for success reports here, and it sends whatever MapTool has collected.
	 * A JSONException part-way still sends the command, just without the fields it missed.
	 */
	static void send(MapTool mapobj) {
		NativeOut.onCallNativeFunction(mapobj.getJsonstr());
	}

	/** Sends login_success_ret with the user's id, name and authorisation from the answer. */
	public void onSuccess(int code, String message) {
		Log.d(TAG, "login onSuccess " + message);
		MapTool mapobj = new MapTool();
		try {
			mapobj.setCmd(NativeOut.nativeOutProtocol.login_success_ret);
			// Only the "result" object is read, and without it the command goes out with no user
			// fields. A field missing inside result arrives as optInt's 0 or optString's empty
			// string.
			JSONObject result = Http.parseJson(message).optJSONObject("result");
			if (result != null) {
				mapobj.set("userId", result.optInt("userId"));
				mapobj.set("userName", result.optString("userName"));
				mapobj.set("authorCode", result.optString("authorCode"));
				mapobj.set("authInfo", result.optString("authInfo"));
				mapobj.set("isGuest", result.optInt("isGuest"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send(mapobj);
	}

	public void onFailure(int code, String message) {
		Log.d(TAG, "login onFailure " + code + " " + message);
		NativeOut.returnFailedInfo(message, NativeOut.nativeOutProtocol.login_failed_ret);
	}

	public void onBack() {
		MapTool mapobj = new MapTool();
		try {
			mapobj.setCmd(NativeOut.nativeOutProtocol.login_back_ret);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send(mapobj);
	}

	/** An upload observer that reports to native under the two given commands. */
	static CUserInfo.IUploadHeadOb uploadOb(final NativeOut.nativeOutProtocol succ, final NativeOut.nativeOutProtocol fail) {
		return new CUserInfo.IUploadHeadOb() {
			public void onUploadSucc(String response) {
				MapTool mapobj = new MapTool();
				try {
					mapobj.setCmd(succ);
					mapobj.set("content", response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				send(mapobj);
			}

			public void onUploadFail(int code, String msg) {
				NativeOut.returnFailedInfo(msg, fail);
			}
		};
	}

	/** A life picture the user picked (GameActivity's result) is uploaded. */
	public void userPostLifePic(String path) {
		AlriTra.uploadLifePic(path, uploadOb(NativeOut.nativeOutProtocol.post_life_pic_success_ret,
				NativeOut.nativeOutProtocol.post_life_pic_failed_ret));
	}

	/** The cropped head picture is saved as a PNG and uploaded as the user's own head. */
	public void setDefineHead(Bitmap bitmap) {
		CUserInfo.IUploadHeadOb ob = uploadOb(NativeOut.nativeOutProtocol.set_user_avatar_success_ret,
				NativeOut.nativeOutProtocol.set_user_avatar_failed_ret);
		try {
			File f = new File(AlriTra.getAct().getCacheDir(), "define_head.png");
			FileOutputStream out = new FileOutputStream(f);
			// PNG is lossless, so the quality of 100 is ignored. The fixed file name means each
			// call overwrites the previous head file.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// RunSetUserPreHeadUrl calls the same upload with 1 and a url from native.
			AlriTra.uploadHead(f.getPath(), 0, ob);
		} catch (Exception e) {
			// Any exception while writing the file or starting the upload is reported through the
			// same observer. Native then gets set_user_avatar_failed_ret with the exception text.
			ob.onUploadFail(-1, String.valueOf(e));
		}
	}
}
