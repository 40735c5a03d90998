/*
 * Holds one JSONObject that callers fill with a command and fields before sending its string.
 */
package com.alritra.nativeIO;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON that NativeOut sends to native: {"cmd":..., key: value...}. */
public class MapTool {
	private final JSONObject json = new JSONObject();

	public void setCmd(NativeOut.nativeOutProtocol cmd) throws JSONException {
		// The enum constant's name is the wire command, so renaming a constant changes what native
		// receives.
		json.put("cmd", cmd.name());
	}

	public void set(String key, Object value) throws JSONException {
		json.put(key, value);
	}

	public String getJsonstr() {
		return json.toString();
	}
}
