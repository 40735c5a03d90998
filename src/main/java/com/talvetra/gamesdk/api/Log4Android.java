package com.talvetra.gamesdk.api;

import android.util.Log;

/**
 * SDK log, tagged with the class of its owner.
 */
public class Log4Android {

	private final String tag;

	public Log4Android(Object owner) {
		tag = "MDK." + owner.getClass().getSimpleName();
	}

	public void i(Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public void d(String msg) {
		Log.d(tag, msg);
	}

	public void e(Throwable e) {
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}
}
