/*
 * Acts only on the notification-click action. It starts GameActivity as a launcher intent and
 * delivers the clicked key to native, or parks it in FrameworkHelper.sPendingNotification while
 * the framework is not yet initialised.
 */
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
		// GameActivity's native side set the notification (the app has a second launcher)
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(context, GameActivity.class);
		// NEW_TASK is required to start an activity from a receiver's context. SINGLE_TOP reuses
		// GameActivity if it is already on top.
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(launch);
		// native is there only once the framework is up; until then init hands the key on
		if (FrameworkHelper.isInit()) {
			FrameworkHelper.handleLocalNotification(key);
		} else {
			FrameworkHelper.sPendingNotification = key;
		}
	}
}
