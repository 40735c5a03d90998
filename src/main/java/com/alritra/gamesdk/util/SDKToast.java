package com.alritra.gamesdk.util;

import android.app.Activity;

import com.alritra.game.tools.CToast;
import com.alritra.gamesdk.api.AlriTra;

/** Shows a toast on the SDK's current activity, from any thread. */
public class SDKToast {
	public static void Toast(final String s) {
		final Activity act = AlriTra.getCurrentAct() != null ? AlriTra.getCurrentAct() : AlriTra.getAct();
		if (act == null) {
			SDKLog.e("SDKToast", s);
			return;
		}
		act.runOnUiThread(new Runnable() {
			public void run() {
				CToast.Toast(act, s);
			}
		});
	}
}
