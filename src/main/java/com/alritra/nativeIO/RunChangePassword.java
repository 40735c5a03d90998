/*
 * Opens the SDK's password change with this object as listener. It sends native
 * set_password_back_ret, set_password_success_ret or set_password_failed_ret as the user leaves,
 * succeeds or fails.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import org.json.JSONException;

import java.util.Map;

class RunChangePassword implements RunCmd, AlriTra.userEditPasswordListener {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.setPassword(this);
	}

	/**
	 * Sends the command alone, with no content; the SDK's message is passed on only for a failure.
	 */
	private static void send(NativeOut.nativeOutProtocol cmd) {
		MapTool mapobj = new MapTool();
		try {
			mapobj.setCmd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeOut.onCallNativeFunction(mapobj.getJsonstr());
	}

	public void onBack() {
		send(NativeOut.nativeOutProtocol.set_password_back_ret);
	}

	public void onSuccess(int code, String message) {
		send(NativeOut.nativeOutProtocol.set_password_success_ret);
	}

	public void onFailure(int code, String message) {
		NativeOut.returnFailedInfo(message, NativeOut.nativeOutProtocol.set_password_failed_ret);
	}
}
