package com.alritra.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alritra.log.Log;

/**
 * A click on a local notification: brings the game to front and hands the key to native.
 */
public class NotificationReceiver extends BroadcastReceiver {
	private static String TAG = NotificationReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"notification_notification_action".equals(intent.getAction())) {
			return;
		}
		String key = intent.getStringExtra("key");
		Log.i(TAG, "notification clicked " + key);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch != null) {
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(launch);
		}
		// native is there only while the game runs
		if (FrameworkHelper.isInit()) {
			FrameworkHelper.handleLocalNotification(key);
		}
	}
}
