/*
 * Drives profile, avatar, friend, location, rank, invite, forum, float-window, statistics, log and
 * complaint commands as native sends them. Each test starts logged in, with the user id kept in
 * me. Commands go through send or callJavaFunction. Activities the game starts are taken from its
 * shadow, either built as SDK screens or answered with receiveResult. Content-provider data comes
 * from RoboCursor instances registered per URI. A test that calls oneKeyRegister goes on as the
 * new user, with me still naming the first.
 */
package com.alritra.nativeio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alritra.R;
import com.alritra.gamesdk.activity.AlriTraMainActivity;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.main.FrameworkHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import standin.engine.EngineLog;

/** Profile, friends, rank/LBS/invite, forum and float window, stats, logs and complaints as native sends them. */
@RunWith(RobolectricTestRunner.class)
public class SocialCommandsTest extends GameSideTest {
    /**
     * userId of the login made before each test; later used as the friend and complaint target.
     */
    int me;

    @Before
    public void login() throws Exception {
        me = send("{\"cmd\":\"login\"}", "login_success_ret").getInt("userId");
    }

    /**
     * Idles the looper, then takes the next started intent off the queue, so each call returns a
     * different one.
     */
    Intent started() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(game).getNextStartedActivity();
    }

    AlriTraMainActivity screen(String action) {
        Intent intent = started();
        assertEquals(action, intent.getAction());
        return Robolectric.buildActivity(AlriTraMainActivity.class, intent).setup().get();
    }

    /**
     * Registers a one-column, one-row cursor that the content resolver returns for that URI.
     */
    void cursor(Uri uri, String column, String value) {
        RoboCursor c = new RoboCursor();
        c.setColumnNames(Arrays.asList(column));
        c.setResults(new Object[][]{{value}});
        Shadows.shadowOf(game.getContentResolver()).setCursor(uri, c);
    }

    @Test
    public void profileIsSetAndReadBack() throws Exception {
        // A nickname of one space is refused with errorCode 10.
        JSONObject empty = send("{\"cmd\":\"setUserInfo\",\"nickName\":\" \"}", "set_user_info_success_ret", "set_user_info_failed_ret");
        assertEquals("set_user_info_failed_ret", empty.getString("cmd"));
        assertEquals(10, empty.getInt("errorCode"));
        send("{\"cmd\":\"setUserInfo\",\"nickName\":\"Ace\",\"sex\":1}", "set_user_info_success_ret");
        send("{\"cmd\":\"setPreHeadUrl\",\"url\":\"preset/3.png\"}", "set_pre_head_success_ret");
        JSONObject info = result(send("{\"cmd\":\"getUserInfo\"}", "get_platform_user_success_ret"));
        assertEquals("Ace", info.getString("nickName"));
        assertEquals("1", info.getString("sex"));
        assertEquals("preset/3.png", info.getString("headUrl"));
        // The static AlriTra.platformUserInfo must also hold the nickname set above.
        assertEquals("Ace", AlriTra.platformUserInfo.nickName);
    }

    @Test
    public void avatarAndLifePicAreUploaded() throws Exception {
        // The file holds the 16 bytes of "not really a png"; the life-picture upload below must
        // report that size.
        File pic = new File(game.getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(pic);
        out.write("not really a png".getBytes());
        out.close();
        FrameworkHelper.callJavaFunction("{\"cmd\":\"setUserAvatar\"}");
        // Answers the picker with the file's URI, which makes the game start a crop.
        Shadows.shadowOf(game).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        Intent crop = started();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        EngineLog.clear();
        // The crop returns a 128×128 bitmap in the data extra; the upload that follows yields the
        // new headUrl.
        Shadows.shadowOf(game).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888)));
        String head = result(await("set_user_avatar_success_ret", "set_user_avatar_failed_ret")).getString("headUrl");

        Uri life = Uri.parse("content://pictures.example/7");
        // The life picture's URI resolves to the file's path through the _data column.
        cursor(life, "_data", pic.getPath());
        FrameworkHelper.callJavaFunction("{\"cmd\":\"postLifePic\"}");
        EngineLog.clear();
        Shadows.shadowOf(game).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(life));
        assertEquals(16, result(await("post_life_pic_success_ret", "post_life_pic_failed_ret")).getInt("size"));

        JSONObject info = result(send("{\"cmd\":\"getUserInfo\"}", "get_platform_user_success_ret"));
        assertEquals(head, info.getString("headUrl"));
        // getUserInfo must show the uploaded head and exactly one life picture.
        assertEquals(1, info.getJSONArray("lifePics").length());

        // a document provider's picture with no file path fails the upload
        Uri doc = Uri.parse("content://documents.example/8");
        // This URI has only a _display_name column, with no _data path, so the upload cannot find
        // a file.
        cursor(doc, "_display_name", "8.png");
        FrameworkHelper.callJavaFunction("{\"cmd\":\"postLifePic\"}");
        EngineLog.clear();
        Shadows.shadowOf(game).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(doc));
        assertEquals("post_life_pic_failed_ret", await("post_life_pic_success_ret", "post_life_pic_failed_ret").getString("cmd"));
    }

    @Test
    public void friendsAreAddedListedAndDeleted() throws Exception {
        // Gives me a nickname and phone number before switching away, so the friend and contact
        // lookups can find me.
        send("{\"cmd\":\"setUserInfo\",\"nickName\":\"Ann\",\"phoneNum\":\"13800000001\"}", "set_user_info_success_ret");
        // From here on commands act as the newly registered user, not as me.
        int other = send("{\"cmd\":\"oneKeyRegister\"}", "login_success_ret").getInt("userId");
        assertTrue(other != me);

        send("{\"cmd\":\"addFriend\",\"friendId\":" + me + "}", "add_friend_success_ret");
        JSONObject list = result(send("{\"cmd\":\"getFriendList\"}", "get_friend_list_success_ret"));
        assertEquals(me, list.getJSONArray("friends").getJSONObject(0).getInt("userId"));
        assertEquals("Ann", list.getJSONArray("friends").getJSONObject(0).getString("nickName"));
        // The request list is empty, and verifying a request from me fails with errorCode 23.
        assertEquals(0, result(send("{\"cmd\":\"getReqFriendList\"}", "get_friend_req_list_success_ret")).getJSONArray("requests").length());
        assertEquals(23, send("{\"cmd\":\"sendFriendReqVerify\",\"friendId\":" + me + ",\"isAgree\":1}",
                "send_friend_request_verify_failed_ret").getInt("errorCode"));

        // The contact number has dashes, yet it must still match me, whose phone was set without
        // them.
        cursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "data1", "138-0000-0001");
        JSONObject contacts = result(send("{\"cmd\":\"postFriendContact\"}", "get_contact_list_success_ret"));
        assertEquals(me, contacts.getJSONArray("contacts").getJSONObject(0).getInt("userId"));

        send("{\"cmd\":\"deleteFriend\",\"friendId\":" + me + "}", "delete_friend_success_ret");
        assertEquals(0, result(send("{\"cmd\":\"getFriendList\"}", "get_friend_list_success_ret")).getJSONArray("friends").length());
        JSONObject again = send("{\"cmd\":\"deleteFriend\",\"friendId\":" + me + "}", "delete_friend_success_ret", "delete_friend_failed_ret");
        assertEquals("delete_friend_failed_ret", again.getString("cmd"));
        // Deleting a friend who is already removed fails with errorCode 22.
        assertEquals(22, again.getInt("errorCode"));
    }

    @Test
    public void rankLocationAndInvite() throws Exception {
        // Before any location is reported, getNearbyPlayer fails with errorCode 31.
        assertEquals(31, send("{\"cmd\":\"getNearbyPlayer\"}", "get_nearby_player_failed_ret").getInt("errorCode"));
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(30.5);
        loc.setLongitude(104.1);
        loc.setTime(1);
        // Fine-location permission is granted before the fix is simulated, so reportLBS can read
        // it.
        Shadows.shadowOf(game.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(loc);
        assertEquals(30.5, result(send("{\"cmd\":\"reportLBS\"}", "report_lbs_success_ret", "report_lbs_failed_ret")).getDouble("latitude"), 0);
        send("{\"cmd\":\"getNearbyPlayer\"}", "get_nearby_player_success_ret");

        JSONObject rank = result(send("{\"cmd\":\"getRank\",\"rankType\":\"friend\",\"rankName\":\"week\",\"topCount\":5}",
                "get_rank_list_success_ret"));
        // me must be first in the friend week rank, with topCount 5.
        assertEquals(me, rank.getJSONArray("list").getJSONObject(0).getInt("userId"));

        FrameworkHelper.callJavaFunction("{\"cmd\":\"inviteFriend\"}");
        AlriTraMainActivity invite = screen("com.alritra.friend.invite");
        ((EditText) invite.findViewById(R.id.gamesdk_phone)).setText("13900000002");
        invite.findViewById(R.id.gamesdk_ok).performClick();
        // Pressing ok on the invite screen must send an SMS to the typed number.
        assertEquals("13900000002", Shadows.shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
    }

    @Test
    public void forumCustomerServiceAndFloatWindow() throws Exception {
        EngineLog.clear();
        FrameworkHelper.callJavaFunction("{\"cmd\":\"showForum\"}");
        // showForum opens the CustomerService screen, loading the help page, and reports a
        // service-view click.
        AlriTraMainActivity help = screen("com.alritra.ddz.CustomerService");
        assertEquals("http://help.example/hall/new_help/new_help.html", ((WebView) help.findViewById(R.id.gamesdk_web)).getUrl());
        await("user_click_service_view_in_sdk");
        help.findViewById(R.id.gamesdk_back).performClick();
        // Pressing back on that screen sends show_bbs_back_ret.
        await("show_bbs_back_ret");

        FrameworkHelper.callJavaFunction("{\"cmd\":\"showCustomerService\"}");
        AlriTraMainActivity cs = screen("com.alritra.BBS");
        // showCustomerService opens the BBS screen, whose URL starts with AlriTra.SERVER plus
        // open/v1/bbs?.
        assertTrue(((WebView) cs.findViewById(R.id.gamesdk_web)).getUrl().startsWith(AlriTra.SERVER + "open/v1/bbs?"));

        FrameworkHelper.callJavaFunction("{\"cmd\":\"openFloatWnd\"}");
        FrameworkHelper.callJavaFunction("{\"cmd\":\"registerHomeKeyReceiver\"}");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View wnd = game.findViewById(R.id.gamesdk_float_wnd);
        assertEquals(View.VISIBLE, wnd.getVisibility());
        // While the home-key receiver is registered, a homekey broadcast hides the float window.
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, wnd.getVisibility());
        FrameworkHelper.callJavaFunction("{\"cmd\":\"unregisterHomeKeyReceiver\"}");
        FrameworkHelper.callJavaFunction("{\"cmd\":\"openFloatWnd\"}");
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Once it is unregistered, the reopened window stays visible after the same broadcast.
        assertEquals(View.VISIBLE, wnd.getVisibility());
        wnd.performClick();
        // Clicking the float window opens the BBS screen.
        assertEquals("com.alritra.BBS", started().getAction());
    }

    @Test
    public void statsInstantLogAndComplaint() throws Exception {
        MobclickAgent.clear();
        FrameworkHelper.callJavaFunction("{\"cmd\":\"clickStat\",\"eventId\":\"Room_Enter\"}");
        FrameworkHelper.callJavaFunction("{\"cmd\":\"timerStat\",\"eventId\":\"Room_Shop_Timer\",\"duration\":1500}");
        // The two stats must reach MobclickAgent in order, the timer with its 1500 duration.
        assertEquals(Arrays.asList("onEvent(Room_Enter, click)", "onEventDuration(Room_Shop_Timer, timer, 1500)"), MobclickAgent.received());

        JSONObject log = send("{\"cmd\":\"report_client_instant_log\",\"server\":\"" + AlriTra.SERVER
                + "log/clientInstantLog\",\"eventName\":\"crash\",\"eventValue\":3}", "report_client_instant_log");
        // The instant-log reply must carry uploadTime 60.
        assertEquals(60, log.getInt("uploadTime"));

        JSONObject self = send("{\"cmd\":\"complain_the_other_user\",\"userId\":" + me + ",\"type\":\"cheat\"}",
                "complain_the_other_user_succ", "complain_the_other_user_fail");
        // Complaining about one's own id fails.
        assertEquals("complain_the_other_user_fail", self.getString("cmd"));
        // After switching to a new user, the complaint about me succeeds and carries me's id as a
        // string.
        send("{\"cmd\":\"oneKeyRegister\"}", "login_success_ret");
        JSONObject ok = send("{\"cmd\":\"complain_the_other_user\",\"userId\":" + me + ",\"type\":\"cheat\"}",
                "complain_the_other_user_succ", "complain_the_other_user_fail");
        assertEquals("complain_the_other_user_succ", ok.getString("cmd"));
        assertEquals(String.valueOf(me), ok.getString("reportUserId"));
    }
}
