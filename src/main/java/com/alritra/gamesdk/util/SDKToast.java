/*
 * Picks the first non-null activity among the SDK's current activity, its main activity and the
 * older facade's CONTEXT, then posts the toast to that activity's UI thread. If none is set, the
 * text is only logged as an error.
 */
package com.alritra.gamesdk.util;

import android.app.Activity;

import com.alritra.game.tools.CToast;
import com.alritra.gamesdk.api.AlriTra;

/** Shows a toast on the SDK's current activity (or the older facade's on the DouDiZhu side), from any thread. */
public class SDKToast {
	public static void Toast(final String s) {
		final Activity act = AlriTra.getCurrentAct() != null ? AlriTra.getCurrentAct() : AlriTra.getAct() != null ? AlriTra.getAct() : com.alritra.gamecenter.android.AlriTra.CONTEXT;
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
