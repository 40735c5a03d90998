/*
 * Turns a fired alarm broadcast into a status-bar notification. The notification shows the alarm's
 * content extra, and tapping it broadcasts the alarm's key to NotificationReceiver. The key is
 * then dropped from NotificationCenter's pending map.
 */
package com.alritra.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alritra.R;

public class AlarmReceiver extends BroadcastReceiver {

	private static final String TAG = AlarmReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if("notification_alarm_action".equals(intent.getAction())){
			NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context. NOTIFICATION_SERVICE );
			String content = intent.getStringExtra("content");
			String key = intent.getStringExtra("key");
			Log.e(TAG,"receive alarm with key" + key + " content: " + content);
			Intent clickIntent = new Intent(context , NotificationReceiver. class);
			clickIntent.setAction("notification_notification_action");
			clickIntent.putExtra("key", key);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its key extra
			// is always the latest alarm's. The fixed notify id 1 below means each new alarm
			// replaces the previous notification rather than adding another.
			PendingIntent sender = PendingIntent.getBroadcast(context,
					0 , clickIntent , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
			// 创建通知
			Notification notification = new Notification.Builder(context, NotificationCenter.CHANNEL_ID)
					.setSmallIcon(R.drawable.icon)
					.setContentTitle(content)
					.setDefaults(Notification.DEFAULT_ALL)
					.setContentText(content)
					.setContentIntent(sender).getNotification();
			// 发送通知
			manager.notify(1, notification);
			// 从集合中删除已响应的通知
			NotificationCenter.getInstance().removeFromMap(key);

		}

	}
}
