/*
 * Binds the current account to the phone by asking AlriTraOneKeyLogin for the bind SMS, sent from
 * the activity the constructor stored. On success it marks the bind in SDKBufDir, tells the
 * user-action callback and reports onSuccess to the guest-upgrade listener. An IOException or
 * file-not-found becomes onFailure with code -2 and the exception's message.
 */
package com.alritra.gamesdk.activity;

import android.app.Activity;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.SDKBufDir;
import com.alritra.gamesdk.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Binds the phone's number to the current (guest) account by SMS and reports the upgrade. */
public class AlriTraUpgrade {
	static Activity sAct = null;

	public AlriTraUpgrade(Activity act) {
		sAct = act;
	}

	public static void getAuthSMSContent() {
		AlriTraOneKeyLogin.requestBindSMS(sAct, new Util.RequestListener() {
			public void onComplete(String url, String response) {
				SDKBufDir.setBindStatus(true);
				if (AlriTra.getUserActionCallback() != null) {
					AlriTra.getUserActionCallback().bindMobileSuccess();
				}
				if (AlriTra.getGuestUpgradeListener() != null) {
					AlriTra.getGuestUpgradeListener().onSuccess(0, response);
				}
			}

			public void onIOException(IOException ex) {
				if (AlriTra.getGuestUpgradeListener() != null) {
					// When requestBindSMS received no SMS, this message is the raw server answer;
					// a null message arrives as "null".
					AlriTra.getGuestUpgradeListener().onFailure(-2, String.valueOf(ex.getMessage()));
				}
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				onIOException(ex);
			}

			public void onMalformedURLException(MalformedURLException ex) {
			}
		});
	}
}
