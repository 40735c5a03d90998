/*
 * One object serves as the callback for many SDK requests. Every success method ends in send with
 * the success command and the SDK's raw answer as content. Every failure method goes to
 * returnFailedInfo with the failure command. onSucc and onFail are aliases under the other
 * interfaces' names. The static str helper is shared by the command classes to read native's
 * arguments.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.api.AlritraCallback;
import com.alritra.gamesdk.config.AlriTraInterface;

import org.json.JSONException;

import java.util.Map;

/** Sends a command's result to native: success with the SDK's answer as content, or the failure. */
class RunResult implements AlriTraInterface.FriendCallback, AlriTra.UserInfoCallback, AlriTra.DiamondCallback,
		AlriTra.thirdExtendCallback, AlritraCallback {
	final NativeOut.nativeOutProtocol succ;
	final NativeOut.nativeOutProtocol fail;

	RunResult(NativeOut.nativeOutProtocol succ, NativeOut.nativeOutProtocol fail) {
		this.succ = succ;
		this.fail = fail;
	}

	static void send(NativeOut.nativeOutProtocol cmd, String content) {
		MapTool mapobj = new MapTool();
		try {
			mapobj.setCmd(cmd);
			if (content != null) {
				mapobj.set("content", content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeOut.onCallNativeFunction(mapobj.getJsonstr());
	}

	/** The map's value as a string ("" if absent); whole numbers lose Gson's ".0". */
	static String str(Map<String, Object> map, String key) {
		Object v = map.get(key);
		// A whole-number Double prints as, for example, 12.0, so here it becomes "12"; a value
		// like 1.5 stays "1.5".
		if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
			return String.valueOf(((Double) v).longValue());
		}
		return v == null ? "" : v.toString();
	}

	public void onSuccess(int code, String message) {
		send(succ, message);
	}

	public void onFailure(int code, String message) {
		NativeOut.returnFailedInfo(message, fail);
	}

	public void onSucc(int code, String message) {
		onSuccess(code, message);
	}

	public void onFail(int code, String message) {
		onFailure(code, message);
	}
}
