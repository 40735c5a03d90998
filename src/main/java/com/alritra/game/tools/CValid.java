/*
 * Input checks for non-empty strings and for strings that parse as a JSON object.
 */
package com.alritra.game.tools;

import com.alritra.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CValid {

	static String TAG = CValid.class.getSimpleName() ;

	public static boolean IsValidString(String str) {
		// Whitespace-only strings such as " " count as valid; only null and "" are rejected.
		if (str != null && !str.equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Array text such as "[1]" does not parse as an object, so it returns false and logs the
	 * input.
	 */
	public static boolean isValidJson(String cmd) {
		try {
			JSONObject json = new JSONObject(cmd);
			if(json != null){
				return true;
			}
		} catch (JSONException e) {
			Log.e(TAG,"error cmd - " + cmd );
			e.printStackTrace();
		}
		return false;
	}

}
