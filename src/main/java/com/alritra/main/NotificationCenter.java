/*
 * Schedules, cancels and moves local notifications for native through AlarmManager. Each key and
 * its content are stored in a broadcast PendingIntent aimed at AlarmReceiver, with the key's
 * hashCode as request code. Because of this, cancel and reset can rebuild a matching intent and
 * fetch the existing PendingIntent with FLAG_NO_CREATE. setContext must run before any other call,
 * and on Android 8 and later it also creates the CHANNEL_ID channel.
 */
package com.alritra.main;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alritra.log.Log;

/**
 * Native's local notifications: each key gets a one-shot alarm that AlarmReceiver turns into a
 * notification; cancel and reset find the alarm by its key, so no key is kept in memory.
 */
public class NotificationCenter {
	private static String TAG = NotificationCenter.class.getSimpleName();
	static final String CHANNEL_ID = "alritra_local";
	private static NotificationCenter ins = null;
	private Context mContext;

	public static NotificationCenter getInstance() {
		if (ins == null) {
			ins = new NotificationCenter();
		}
		return ins;
	}

	public void setContext(Context ctx) {
		// The application context is kept so that this singleton does not hold on to an activity.
		mContext = ctx.getApplicationContext();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "game", NotificationManager.IMPORTANCE_DEFAULT));
		}
	}

	/**
	 * Shows content after interval seconds; a key already pending is replaced.
	 */
	public synchronized void pushLocalNotification(String key, String content, double interval) {
		Log.i(TAG, "push " + key + " in " + interval + "s");
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		// The interval is given in seconds and truncated to whole milliseconds; for example, 1.5
		// becomes now + 1500 ms. Setting an alarm for an equal PendingIntent removes the earlier
		// alarm, which is how a pending key gets replaced.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (long) (interval * 1000), alarm(key, content));
	}

	public synchronized void cancelLocalNotification(String key) {
		PendingIntent pi = pendingAlarm(key);
		if (pi != null) {
			AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			am.cancel(pi);
			// The PendingIntent itself is cancelled as well, so a later pendingAlarm lookup for
			// this key returns null.
			pi.cancel();
		}
	}

	/**
	 * Moves a pending notification to interval seconds from now; an unknown key is ignored.
	 */
	public synchronized void resetLocalNotification(String key, double interval) {
		PendingIntent pi = pendingAlarm(key);
		if (pi == null) {
			Log.e(TAG, "no pending notification " + key);
			return;
		}
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		// The found PendingIntent keeps the content it was created with, and only the trigger time
		// changes.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (long) (interval * 1000), pi);
	}

	/** A fired alarm is one-shot, so Android has already dropped it: nothing is left to forget. */
	public synchronized void removeFromMap(String key) {
	}

	private PendingIntent alarm(String key, String content) {
		Intent i = new Intent(mContext, AlarmReceiver.class);
		i.setAction("notification_alarm_action");
		i.putExtra("key", key);
		i.putExtra("content", content);
		// PendingIntent matching ignores extras, so keys are told apart only by hashCode.
		// FLAG_UPDATE_CURRENT puts the newest content into an existing match.
		return PendingIntent.getBroadcast(mContext, key.hashCode(), i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * The alarm still set for key (its content inside), found by the key alone, so also when it was
	 * set before the process restarted; null once it fired (one shot) or was cancelled.
	 */
	private PendingIntent pendingAlarm(String key) {
		Intent i = new Intent(mContext, AlarmReceiver.class).setAction("notification_alarm_action");
		// Component and action must equal those set in alarm for the lookup to find it. Extras are
		// left out because they take no part in matching.
		return PendingIntent.getBroadcast(mContext, key.hashCode(), i,
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
	}
}
