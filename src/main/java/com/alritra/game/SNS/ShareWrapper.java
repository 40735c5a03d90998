/*
 * Routes share commands from native code and owns the single CMomoShare used in both directions.
 * share forwards the parsed JSON to CMomoShare.Process only when share is "momo". nativeOnCall is
 * the native entry CMomoShare uses to send results back.
 */
package com.alritra.game.SNS;

import android.util.Log;

import com.alritra.appmgr.CPackageConfig;
import com.alritra.gamecenter.android.third.Momo;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWrapper {
	static final String TAG = ShareWrapper.class.getSimpleName();
	private static ShareWrapper ins = null;

	private ShareWrapper() {

	}

	public static ShareWrapper getInstance() {
		if (ins == null)
			ins = new ShareWrapper();
		return ins;
	}

	CMomoShare momo = new CMomoShare();

	public void Init() {
		// Registers the handler with Momo only for clients whose name contains momo.
		if (CPackageConfig.client.contains("momo")) {
			Momo.ob = momo;
		}
	}


	public void share(String str) {
		try {
			JSONObject json = new JSONObject(str);
			String shareStr = json.getString("share");
			if (shareStr.equals("momo")) {
				momo.Process(json);
			}
		} catch (JSONException e) {
			Log.e(TAG, "WRONG share cmd.....");
			e.printStackTrace();
		}
	}

	public native void nativeOnCall(String strBody);
}
