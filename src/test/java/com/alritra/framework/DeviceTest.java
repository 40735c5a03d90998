/*
 * Drives one GameActivity through Robolectric and checks that each device service reports back to
 * native. It covers static info, the battery level from a broadcast, alert button clicks, text
 * message results, vibration, the wake lock and memory warnings. Native callbacks show up as text
 * lines in EngineLog, so the log is cleared first and each step waits for its own line. Work
 * posted to the main looper runs only when idle() drains it, which is why every broadcast, click
 * or pending intent is followed by idle().
 */
package com.alritra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;

import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;
import com.alritra.main.MemoryWarnningReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSmsManager;

import standin.engine.EngineLog;

/** Device facts, battery, alert, text message, vibration, screen lock, memory warning. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	/**
	 * Runs every task queued on the paused main looper; broadcasts, dialog clicks and pending
	 * intents reach their handlers only after this.
	 */
	static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deviceServicesReachNative() throws Exception {
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity act = c.get();
		FrameworkHelper.mInitTime = 0;
		EngineLog.clear();

		JSONObject info = new JSONObject(FrameworkHelper.getAllStaticInfo());
		assertEquals(6, info.getInt("gameId"));
		assertTrue(info.getString("clientId").startsWith("Android_"));
		act.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 60));
		idle();
		// The level is scaled against EXTRA_SCALE: 30 out of a scale of 60 must come back as 50, a
		// percentage.
		assertEquals(50, new JSONObject(FrameworkHelper.getRealTimeDynamicInfo()).getInt("batteryLevel"));

		FrameworkHelper.tuyooalert(7, "title", "content", "ok", "later", "");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button must report index 1 together with the alert id 7 given above.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNotNull(EngineLog.await("FrameworkHelper.clickedalertbutton(7, 1)", 5000));

		FrameworkHelper.sendMs("hello", "10086", 42);
		idle();
		ShadowSmsManager.TextSmsParams sms = Shadows.shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10086", sms.getDestinationAddress());
		// Firing the sent PendingIntent with RESULT_OK plays the radio's success, which must reach
		// native as result 0 for request 42.
		sms.getSentIntent().send(act, android.app.Activity.RESULT_OK, null);
		idle();
		assertNotNull(EngineLog.await("FrameworkHelper.retSendMsResult(0, 42)", 5000));
		// no recipient: failed at once
		FrameworkHelper.sendMs("hello", "", 43);
		idle();
		assertNotNull(EngineLog.await("FrameworkHelper.retSendMsResult(1, 43)", 5000));

		FrameworkHelper.vibrate("0 200 100 300", -1);
		Vibrator v = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(Shadows.shadowOf(v).isVibrating());
		FrameworkHelper.cancelVibrate();
		assertFalse(Shadows.shadowOf(v).isVibrating());

		// The activity holds this wake lock while it is resumed, and pausing it must release the
		// same lock.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		c.pause();
		assertFalse(lock.isHeld());

		act.sendBroadcast(new Intent(MemoryWarnningReceiver.ACTION).putExtra("processid", android.os.Process.myPid()));
		idle();
		assertNotNull(EngineLog.await("FrameworkHelper.onMemoryWarning()", 5000));
	}
}
