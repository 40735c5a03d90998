/*
 * Runs the same bind request as AlriTraUpgrade without involving the guest-upgrade listener.
 * Success marks the bind in SDKBufDir and tells the user-action callback; a failure is only
 * logged. The constructor must run first so the SMS goes from a set activity.
 */
package com.alritra.gamesdk.activity;

import android.app.Activity;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.SDKBufDir;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamesdk.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** The silent mobile bind: like AlriTraUpgrade, but only the bind is reported. */
public class AlriTraUpgradeNoAlert {
	static Activity sAct = null;

	public AlriTraUpgradeNoAlert(Activity act) {
		sAct = act;
	}

	public static void getAuthSMSContent() {
		AlriTraOneKeyLogin.requestBindSMS(sAct, new Util.RequestListener() {
			public void onComplete(String url, String response) {
				SDKBufDir.setBindStatus(true);
				if (AlriTra.getUserActionCallback() != null) {
					AlriTra.getUserActionCallback().bindMobileSuccess();
				}
			}

			public void onIOException(IOException ex) {
				// No listener hears of the failure.
				SDKLog.e("AlriTraUpgradeNoAlert", "bind failed " + ex);
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				onIOException(ex);
			}

			public void onMalformedURLException(MalformedURLException ex) {
			}
		});
	}
}
