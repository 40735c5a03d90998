/*
 * Calls Java services as native would, through object(...) instances or static methods. It checks
 * their effect on Robolectric shadows: toast, vibrator, started activities, broadcasts,
 * notifications and connectivity. Analytics events are checked through MobclickAgent.received. The
 * reminder needs the stored app_startup time written before the notify service starts. The network
 * change needs its broadcast delivered by idling the main looper.
 */
package com.alritra.oldside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.alritra.appmgr.CPackageConfig;
import com.alritra.doudizhu.main.DouDiZhuActivity;
import com.alritra.game.main.CGameInit;
import com.alritra.game.statistic.eClickStat;
import com.alritra.game.tools.CNetState;
import com.alritra.game.tools.CToast;
import com.alritra.log.LogSaveReceiver;
import com.alritra.main.AlritraGameNotifyService;
import com.alritra.recorder.VibrateWrapper;
import com.alritra.ssl.connect.ConnectionChangeReceiver;
import com.alritra.ssl.connect.NetConnectEnum;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.Arrays;

/** Device services, the reminder, shortcut, log and net receivers, and the click statistics. */
@RunWith(RobolectricTestRunner.class)
public class DouDiZhuServicesTest extends OldSideTest {

    @Test
    public void deviceServices() throws Exception {
        CGameInit init = object("com/alritra/game/main/CGameInit");
        assertEquals(CPackageConfig.client, init.getCString("clientId"));
        assertEquals(Build.MODEL, init.getCString("model"));
        assertEquals("error", init.getCString("imei"));
        CToast.CToast("Room is full");
        assertEquals("Room is full", ShadowToast.getTextOfLatestToast());

        VibrateWrapper vibrate = object("com/alritra/recorder/VibrateWrapper");
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
        // begin must leave the vibrator running until stop is called.
        vibrate.begin();
        assertTrue(vibrator.isVibrating());
        vibrate.stop();
        assertFalse(vibrator.isVibrating());

        CNetState net = object("com/alritra/game/tools/CNetState");
        net.NetSet();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(MobclickAgent.received().contains("onEvent(Load_NetSet, click)"));
    }

    /** The shortcut of the first start, the reminder two days after the last start, native's log save, a lost network. */
    @Test
    public void reminderShortcutLogAndNetState() throws Exception {
        Intent shortcut = null;
        // Keeps the last INSTALL_SHORTCUT broadcast. If none was sent, shortcut stays null and the
        // next assertion throws.
        for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            shortcut = "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()) ? i : shortcut;
        }
        assertEquals("DouDiZhu", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent start = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(DouDiZhuActivity.class.getName(), start.getComponent().getClassName());

        activity.getSharedPreferences("app_base", Context.MODE_PRIVATE).edit()
                .putLong("app_startup", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit();
        Robolectric.buildService(AlritraGameNotifyService.class).create().startCommand(0, 1);
        // Idling an hour of main-looper time runs whatever the service scheduled within that hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first notification is read, so the reminder must be the first one posted.
        Notification reminder = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("DouDiZhu", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(DouDiZhuActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        activity.sendBroadcast(new Intent(LogSaveReceiver.ACTION));
        assertNotNull(awaitEngine("LogSaveReceiver.SaveLog()"));

        // Checked first, so the NoConnect below is shown to come from the broadcast.
        assertNotEquals(NetConnectEnum.NoConnect, ConnectionChangeReceiver.getIns().getState());
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Null info for both mobile and Wi-Fi leaves no network at all.
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs on the main looper, so the state changes only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetConnectEnum.NoConnect, ConnectionChangeReceiver.getIns().getState());
    }

    /** stat_c from native: a known number is reported by its name, an unknown one is not sent. */
    @Test
    public void clickStatisticsFromNative() {
        // Cleared so only the two stat_c calls below can add events.
        MobclickAgent.clear();
        eClickStat.stat_c(4);
        // 25 is the unknown number, and it adds nothing to the list.
        eClickStat.stat_c(25);
        assertEquals(Arrays.asList("onEvent(Login_Succ, click)"), MobclickAgent.received());
    }
}
