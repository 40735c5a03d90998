/*
 * Parses the cmd object of a page command into an action and a params object. A null cmd, or one
 * whose "params" is not an object, leaves the empty defaults, so getParams returns null only after
 * setParams(null).
 */
package com.alritra.jscall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "cmd" part of a page command: {"action":..., "params":{...}}.
 */
public class SDKJSCmdParams {
	String action = "";
	JSONObject params = new JSONObject();

	public SDKJSCmdParams(JSONObject cmd) {
		if (cmd != null) {
			// optString gives "" when "action" is missing, which keeps action non-null.
			action = cmd.optString("action");
			JSONObject p = cmd.optJSONObject("params");
			if (p != null) params = p;
		}
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public JSONObject getParams() {
		return params;
	}

	public void setParams(JSONObject params) {
		this.params = params;
	}

	public JSONObject toJSONObject() {
		JSONObject o = new JSONObject();
		try {
			o.put("action", action);
			o.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
}
