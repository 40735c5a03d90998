/*
 * Plays the push receiver's two broadcast kinds through the Android framework. A message broadcast
 * must post a notification whose tap opens the launcher with the message's custom content, and
 * that launcher must then report the entry to PushEndpoints. A client-id broadcast followed by a
 * login must submit that id as the user's token. The class does not extend OldSideTest, so each
 * test starts StandInServer itself.
 */
package com.alritra.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;
import com.alritra.nativeio.GameSideTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.server.PushEndpoints;
import standin.server.StandInServer;

/** A push message as Getui hands it to TYGetuiPushReceiver, a click on its notification, the token at login. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void messageShowsANotificationWhoseClickOpensTheGame() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String msg = "{\"type\":0,\"title\":\"Come back\",\"description\":\"A table waits\",\"custom_content\":{\"typushid\":\"42\"}}";
        // setPackage keeps the broadcast to this app's receivers, and the payload is the JSON
        // message as UTF-8 bytes.
        app.sendBroadcast(new Intent("com.igexin.sdk.action.placeholder_PUSH_APPID").setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("payload", msg.getBytes("UTF-8"))
                .putExtra("taskid", "t1").putExtra("messageid", "m1"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getNotification(1001);
        assertNotNull(n);
        assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Firing the PendingIntent does what a tap on the notification does.
        n.contentIntent.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        // the game's launch screen
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals(true, started.hasCategory(Intent.CATEGORY_LAUNCHER));
        // Only custom_content is handed on, as compact JSON text in the tymsg extra.
        assertEquals("{\"typushid\":\"42\"}", started.getStringExtra("tymsg"));
        // the launcher that the host opens for it tells the push server the user entered
        Class<?> launcher = Class.forName(started.resolveActivity(app.getPackageManager()).getClassName());
        Robolectric.buildActivity(launcher.asSubclass(Activity.class), started).setup();
        // The report may come from another thread, so the loop idles the main looper and checks
        // for up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && !PushEndpoints.counts.containsKey("42/enter"); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(1), PushEndpoints.counts.get("42/enter"));
    }

    @Test
    public void loginSubmitsTheDevicesTokenForTheUser() throws Exception {
        StandInServer.start();
        Robolectric.buildActivity(GameActivity.class).setup();
        FrameworkHelper.callJavaFunction("{\"cmd\":\"initSdk\"}");
        Application app = RuntimeEnvironment.getApplication();
        // Getui hands over the device's client id, the push token
        app.sendBroadcast(new Intent("com.igexin.sdk.action.placeholder_PUSH_APPID").setPackage(app.getPackageName())
                .putExtra("action", 10002).putExtra("clientid", "cid-7"));
        // The userId in the login answer is the key that PushEndpoints.tokens files the token
        // under.
        int uid = GameSideTest.send("{\"cmd\":\"login\"}", "login_success_ret").getInt("userId");
        for (int i = 0; i < 100 && !PushEndpoints.tokens.containsKey(uid); i++) {
            Thread.sleep(50);
        }
        assertEquals("cid-7", PushEndpoints.tokens.get(uid));
    }
}
