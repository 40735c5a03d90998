/*
 * Receives broadcasts and, only when the intent's action equals ACTION, calls the native SaveLog.
 */
package com.alritra.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LogSaveReceiver extends BroadcastReceiver{
	public static String ACTION = "com.alritra.game.log";
	static String TAG = LogSaveReceiver.class.getSimpleName();
	
	/**
	 * Declared native, so the process must have loaded a library that provides it. Otherwise
	 * calling it throws UnsatisfiedLinkError.
	 */
	native void SaveLog();
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "Receive broadcast and save message log!!!!!!!!!!!");
		String strLog = intent.getAction();
		// Any other action that reaches this receiver is ignored.
		if(strLog.equals(ACTION)){
			SaveLog();
		}
	}
	

}
