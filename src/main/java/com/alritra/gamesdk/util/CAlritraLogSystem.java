/*
 * writeLog forwards a line to the observer set by setOb and drops it when none is set.
 * reportRealLog posts params to the given address and reports to the observer passed in, not the
 * stored one. The answer text goes to onReportSucc, and any of the three failures goes to
 * onReportErr as the exception's text.
 */
package com.alritra.gamesdk.util;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Hands client log lines to its observer and sends real-time reports to a log server. */
public class CAlritraLogSystem {

	public interface IAlritraLogSystemOb {
		void onWriteLog(String str);

		void onReportSucc(String str);

		void onReportErr(String str);
	}

	private IAlritraLogSystemOb mOb = null;

	public void setOb(IAlritraLogSystemOb ob) {
		mOb = ob;
	}

	public IAlritraLogSystemOb getOb() {
		return mOb;
	}

	public void writeLog(String s) {
		if (mOb != null) {
			mOb.onWriteLog(s);
		}
	}

	public void reportRealLog(String strUrl, Bundle params, final IAlritraLogSystemOb ob) {
		Util.sendMsg(strUrl, params, new Util.RequestListener() {
			public void onComplete(String url, String response) {
				if (ob != null) {
					ob.onReportSucc(response);
				}
			}

			public void onIOException(IOException ex) {
				err(ex);
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				err(ex);
			}

			public void onMalformedURLException(MalformedURLException ex) {
				err(ex);
			}

			void err(Exception ex) {
				if (ob != null) {
					ob.onReportErr(String.valueOf(ex));
				}
			}
		}, null);
	}
}
