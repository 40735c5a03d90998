/*
 * Holds one page command's parts with non-null defaults: empty module and callback strings and an
 * empty cmd object. A command built without any setters therefore still serializes.
 */
package com.alritra.jscall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page command: {"module":..., "callback":..., "cmd":{...}}.
 */
public class SDKJSCmd {
	/**
	 * origin is not part of the JSON form; toJsonObject leaves it out.
	 */
	public String origin;
	String module = "";
	String callback = "";
	JSONObject cmd = new JSONObject();

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public JSONObject getCmd() {
		return cmd;
	}

	public void setCmd(JSONObject cmd) {
		this.cmd = cmd;
	}

	public JSONObject toJsonObject() {
		JSONObject o = new JSONObject();
		try {
			o.put("module", module);
			o.put("callback", callback);
			o.put("cmd", cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
}
