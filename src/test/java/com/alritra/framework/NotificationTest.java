/*
 * Follows a local notification from scheduling to native's callback. pushLocalNotification sets an
 * alarm, firing that alarm's PendingIntent posts notification 1, and tapping it starts
 * GameActivity and then reports the key to native. Trigger times are compared with the wall clock
 * within 2 seconds of slack, because scheduling and the check don't run at the same instant. The
 * tail checks that a fired key is no longer tracked and that a cancel removes a pending alarm.
 */
package com.alritra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.engine.EngineLog;

/** A local notification from native's push to the click that native gets back. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	@Test
	public void pushFireClickAndCancel() throws Exception {
		GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
		EngineLog.clear();
		ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) act.getSystemService(Context.ALARM_SERVICE));
		NotificationManager nm = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);

		FrameworkHelper.pushLocalNotification("daily", "Come and play", 60);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The delay is in seconds: 60 gives a trigger about 60000 ms from now.
		long in = alarm.getTriggerAtMs() - System.currentTimeMillis();
		assertEquals(60000, in, 2000);
		// Reset moves the alarm for the same key, so the next alarm now falls about 10000 ms ahead
		// instead of 60000.
		FrameworkHelper.resetLocalNotification("daily", 10);
		alarm = alarms.peekNextScheduledAlarm();
		assertEquals(10000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 2000);

		alarm.operation.send();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Notification n = Shadows.shadowOf(nm).getNotification(1);
		assertEquals("Come and play", n.extras.getString(Notification.EXTRA_TEXT));
		FrameworkHelper.mInitTime = System.currentTimeMillis(); // the tap comes within the start's grace time
		n.contentIntent.send();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent open = Shadows.shadowOf(act.getApplication()).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
		// Advances the looper clock by 2001 ms; the handleLocalNotification line is awaited only
		// after that.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
		assertNotNull(EngineLog.await("FrameworkHelper.handleLocalNotification(\"daily\")", 5000));

		// fired keys are forgotten, so reset has nothing to move; a cancel removes the alarm
		FrameworkHelper.resetLocalNotification("daily", 100);
		FrameworkHelper.pushLocalNotification("later", "x", 30);
		FrameworkHelper.cancelLocalNotification("later");
		// Only the fired daily alarm is left, and the reset did not change its trigger time.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(alarm.getTriggerAtMs(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
	}
}
