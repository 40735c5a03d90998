/*
 * Stores one login record (loginType, uid, token) as a small JSON object in DizhuUserInfo.txt
 * under the app's files directory, and reads it back. saveToFile replaces the whole file each
 * time; readFile returns the parsed object, or null when the file is missing or unreadable.
 */
package com.alritra.gamecenter.android;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoToFile {

	public boolean saveToFile(String loginType, String uid, String token){
		boolean success = true;
		try {
			// the app's own files, which other apps cannot read
			File userInfoFile = new File(AlriTra.CONTEXT.getApplicationContext().getFilesDir(), "DizhuUserInfo.txt");
			userInfoFile.createNewFile();
			try (FileOutputStream fOut = new FileOutputStream(userInfoFile)) {
				// Example: ("guest", "42", "t") writes
				// {"loginType":"guest","uid":"42","token":"t"}; opening the stream truncates the
				// file, so only the latest record remains.
				String toWrite = String.format("{\"loginType\":\"%s\",\"uid\":\"%s\",\"token\":\"%s\"}", loginType, uid, token);
				fOut.write(toWrite.getBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		}
		// false only when creating or writing the file threw an IOException.
		return success;
	}

	public JSONObject readFile(){
		File userInfoFile = new File(AlriTra.CONTEXT.getApplicationContext().getFilesDir(),
				"DizhuUserInfo.txt");
		if (!userInfoFile.exists()) {
			return null;
		}
		try {
			FileInputStream fIn = new FileInputStream(userInfoFile);
			// The whole file is read in one call into a buffer sized to the file length.
			int length = (int) userInfoFile.length();
			byte[] temp = new byte[length];
			fIn.read(temp, 0, length);
			String content = EncodingUtils.getString(temp, "utf-8");
			JSONObject jsonObject = new JSONObject(content);
			// getString throws if any of the three keys is missing, so an incomplete record gives
			// null.
			String loginType = jsonObject.getString("loginType");
			String uid = jsonObject.getString("uid");
			// the token must be present; it is not logged
			jsonObject.getString("token");
			Log.i("Dizhu_", String.format("hahhahah  >>>>>>>>> %s  %s    %s", loginType, uid, "***"));
			fIn.close();
			return jsonObject;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Any read or parse error gives the same null as a missing file.
		return null;
	}
}
