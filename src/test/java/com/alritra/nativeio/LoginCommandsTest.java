/*
 * Drives login and account commands the way native sends them: guest login, upgrade, switching
 * account with a password, password changes, mobile binding, one-key register and channel logins.
 * Commands go through FrameworkHelper.callJavaFunction. Where a command opens an SDK screen,
 * screen() builds that activity from the started intent, fills its fields and presses its button.
 * Replies are read with await. Channel tests swap ThirdSDKConfig's map and re-send initSdk, then
 * restore an empty map in finally, because the map is shared by later tests.
 */
package com.alritra.nativeio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.alritra.R;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.activity.AlriTraMainActivity;
import com.alritra.main.FrameworkHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;

import standin.engine.EngineLog;

/** Login and account commands as native sends them, ending at the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginCommandsTest extends GameSideTest {

    /** The SDK screen the last command opened, with the fields typed in and the button pressed. */
    AlriTraMainActivity screen(String action, int button, int[] fields, String... values) {
        // Runs posted main-looper work, so the activity the command starts is already recorded.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(action, intent.getAction());
        AlriTraMainActivity act = Robolectric.buildActivity(AlriTraMainActivity.class, intent).setup().get();
        // The log is cleared after setup, so only replies caused by the button press are awaited.
        EngineLog.clear();
        // fields and values are paired by index, so values needs at least as many entries as
        // fields.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) act.findViewById(fields[i])).setText(values[i]);
        }
        act.findViewById(button).performClick();
        return act;
    }

    @Test
    public void guestLoginKeepsTheDevicesUser() throws Exception {
        // A plain login on a fresh device succeeds as a guest, with isGuest 1.
        JSONObject first = send("{\"cmd\":\"login\"}", "login_success_ret", "login_failed_ret");
        assertEquals("login_success_ret", first.getString("cmd"));
        assertEquals(1, first.getInt("isGuest"));
        // the stored guest account logs in again as the same user
        JSONObject again = send("{\"cmd\":\"login\"}", "login_success_ret", "login_failed_ret");
        assertEquals("login_success_ret", again.getString("cmd"));
        assertEquals(first.getInt("userId"), again.getInt("userId"));
        assertNotEquals(first.getString("authorCode"), again.getString("authorCode"));
    }

    @Test
    public void upgradeThenSwitchAccountWithPassword() throws Exception {
        int uid = send("{\"cmd\":\"login\"}", "login_success_ret").getInt("userId");
        // upgradeAccount opens the account-manager screen, where an account name and password are
        // set on the current guest.
        FrameworkHelper.callJavaFunction("{\"cmd\":\"upgradeAccount\"}");
        screen("com.alritra.accountmanager", R.id.gamesdk_ok,
                new int[]{R.id.gamesdk_account, R.id.gamesdk_password}, "me@example.org", "secret1");
        await("upgrade_account_success_ret");

        FrameworkHelper.callJavaFunction("{\"cmd\":\"switchAccount\"}");
        int[] fields = {R.id.gamesdk_account, R.id.gamesdk_password};
        // A wrong password ends in login_failed_ret with errorCode 3.
        screen("com.alritra.login", R.id.gamesdk_login, fields, "me@example.org", "wrong1");
        JSONObject failed = await("login_success_ret", "login_failed_ret");
        assertEquals("login_failed_ret", failed.getString("cmd"));
        assertEquals(3, failed.getInt("errorCode"));

        FrameworkHelper.callJavaFunction("{\"cmd\":\"switchAccount\"}");
        // The right password logs in as the upgraded user, with the same userId and isGuest 0.
        screen("com.alritra.login", R.id.gamesdk_login, fields, "me@example.org", "secret1");
        JSONObject ok = await("login_success_ret", "login_failed_ret");
        assertEquals("login_success_ret", ok.getString("cmd"));
        assertEquals(uid, ok.getInt("userId"));
        assertEquals(0, ok.getInt("isGuest"));

        // the upgraded account has a password: changing it asks for the old one
        FrameworkHelper.callJavaFunction("{\"cmd\":\"changePassword\"}");
        // The edit-user-password form asks for the old password first; a wrong old one fails the
        // change.
        screen("com.alritra.editUserPassword", R.id.gamesdk_ok,
                new int[]{R.id.gamesdk_password, R.id.gamesdk_new_password}, "wrong1", "newpass2");
        assertEquals("set_password_failed_ret", await("set_password_success_ret", "set_password_failed_ret").getString("cmd"));
    }

    @Test
    public void bindMobileWithASimBindsBySms() throws Exception {
        // A SIM operator is set and initSdk is re-sent, so the SDK starts again with a SIM present
        // before the bind.
        Shadows.shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        FrameworkHelper.callJavaFunction("{\"cmd\":\"initSdk\"}");
        send("{\"cmd\":\"login\"}", "login_success_ret");
        FrameworkHelper.callJavaFunction("{\"cmd\":\"bindMobile\"}");
        await("bind_mobile_success");
    }

    @Test
    public void guestChangesPasswordAndLogsInWithIt() throws Exception {
        JSONObject guest = send("{\"cmd\":\"login\"}", "login_success_ret");
        FrameworkHelper.callJavaFunction("{\"cmd\":\"changePassword\"}");
        // The guest form has only a new-password field, since the guest has no password yet.
        screen("com.alritra.editGuestPassword", R.id.gamesdk_ok, new int[]{R.id.gamesdk_new_password}, "newpass1");
        await("set_password_success_ret");

        FrameworkHelper.callJavaFunction("{\"cmd\":\"switchAccount\"}");
        // Logging in with the guest's userName and the new password must give back the guest's
        // userId.
        screen("com.alritra.login", R.id.gamesdk_login, new int[]{R.id.gamesdk_account, R.id.gamesdk_password},
                guest.getString("userName"), "newpass1");
        assertEquals(guest.getInt("userId"), await("login_success_ret").getInt("userId"));
    }

    @Test
    public void oneKeyRegisterMakesANewUserAndThirdLoginNeedsASdk() throws Exception {
        int guest = send("{\"cmd\":\"login\"}", "login_success_ret").getInt("userId");
        // One-key register logs in as a user whose id differs from the guest's.
        JSONObject reg = send("{\"cmd\":\"oneKeyRegister\"}", "login_success_ret", "login_failed_ret");
        assertEquals("login_success_ret", reg.getString("cmd"));
        assertTrue(reg.getInt("userId") != guest);
        // no channel SDK is chosen for this client id
        assertEquals("login_failed_ret", send("{\"cmd\":\"thirdLogin\"}", "login_success_ret", "login_failed_ret").getString("cmd"));
        assertEquals("login_failed_ret", send("{\"cmd\":\"thirdSwitch\"}", "login_success_ret", "login_failed_ret").getString("cmd"));
    }

    /** The client id names the channel adapter, as in a channel build; initSdk starts it. */
    private static void channel(String sdk) throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        // The key is "Android_" + version + "_" + client_default; with version 2 and
        // client_default 7 it would be Android_2_7. Its value names the adapter.
        map.put("Android_" + ThirdSDKConfig.getStringData("version") + "_" + ThirdSDKConfig.getStringData("client_default"), sdk);
        ThirdSDKConfig.setMap(map);
        // initSdk is re-sent so the SDK starts the adapter named in the new map.
        FrameworkHelper.callJavaFunction("{\"cmd\":\"initSdk\"}");
    }

    @Test
    public void toutiaoThirdLoginKeepsTheDevicesUser() throws Exception {
        try {
            channel("JinRiTouTiaoSDK");
            // A thirdLogin through the Toutiao adapter succeeds, and a second one gives the same
            // userId.
            JSONObject first = send("{\"cmd\":\"thirdLogin\"}", "login_success_ret", "login_failed_ret");
            assertEquals("login_success_ret", first.getString("cmd"));
            assertEquals(first.getInt("userId"), send("{\"cmd\":\"thirdLogin\"}", "login_success_ret").getInt("userId"));
        } finally {
            // An empty map is restored even if an assertion fails, so later tests see no channel.
            ThirdSDKConfig.setMap(new HashMap<String, String>());
        }
    }

    /** 9xiu's login when the 9xiu app did not start the game (no access token): the game is told to go back. */
    @Test
    public void jiuxiuLoginWithoutTheAppsTokenGoesBack() throws Exception {
        try {
            channel("JiuXiuSDK");
            // login_back_ret has to be among the awaited names; otherwise this reply would not
            // match and await would time out.
            assertEquals("login_back_ret", send("{\"cmd\":\"thirdLogin\"}", "login_success_ret", "login_failed_ret", "login_back_ret").getString("cmd"));
        } finally {
            ThirdSDKConfig.setMap(new HashMap<String, String>());
        }
    }
}
