/*
 * Checks the MomoSDK channel from the Java side. Each test first sets the client's channel to
 * MomoSDK and makes the device report an installed Momo app and a GPS location. Login goes out
 * through SNSWrapper's SwitchAccount command to the Momo authorize activity, and its result comes
 * back to the game. Share commands go through ShareWrapper, and the tests check what reaches
 * native through the ShareWrapper.nativeOnCall lines that awaitEngine returns. Avatar loading is
 * checked directly through ImageLoader.
 */
package com.alritra.momo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alritra.appmgr.CPackageConfig;
import com.alritra.game.SNS.SNSWrapper;
import com.alritra.game.SNS.ShareWrapper;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.Momo;
import com.alritra.gamecenter.android.third.eShareAction;
import com.alritra.gamescenter.android.SNS.momo.Image;
import com.alritra.gamescenter.android.SNS.momo.ImageLoader;
import com.alritra.gamescenter.android.SNS.momo.onShareOb;
import com.alritra.main.IR;
import com.alritra.oldside.OldSideTest;
import com.talvetra.momo.AuthorizeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import standin.engine.EngineLog;
import standin.server.MomoEndpoints;
import standin.server.StandInServer;

/** The momo channel (MomoSDK): its login, and the share commands native sends. */
@RunWith(RobolectricTestRunner.class)
public class MomoShareTest extends OldSideTest {

    @Before
    public void momoChannel() {
        // Logs out of Momo before the channel is configured, so a Momo login left by an earlier
        // test in the same process does not carry into this one.
        Momo.loginOut();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(CPackageConfig.client, "MomoSDK");
        // The map is set before init, so init sees MomoSDK as this client's channel.
        ThirdSDKConfig.setMap(map);
        ThirdSDKConfig.init(IR.string.class, SNSWrapper.getInstance());
        // the device: the Momo app installed, a known location
        PackageInfo momo = new PackageInfo();
        momo.packageName = "com.talvetra.momo";
        momo.versionCode = 100;
        // Registers a package named com.talvetra.momo with the shadow package manager, so the Momo
        // app counts as installed.
        shadowOf(activity.getPackageManager()).installPackage(momo);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        // The location manager now reports this fix (31.2, 121.5) to whatever asks for it.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Switch account starts the Momo app's authorize screen; its answer logs the player in, or the player cancels. */
    private String login(boolean cancel) throws Exception {
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"SwitchAccount\"}");
        // Runs the work posted to the main looper, so the authorize request has been started
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult sso = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.talvetra.momo.action.AUTHORIZE", sso.intent.getAction());
        if (cancel) {
            // A cancel result carries no data intent; the test then waits for the setAccount line
            // that follows the cancel.
            shadowOf(activity).receiveResult(sso.intent, Activity.RESULT_CANCELED, null);
            return awaitEngine("SNSWrapper.setAccount(");
        }
        // The Momo authorize activity is built from a copy of the game's intent, so it reads the
        // same action and extras; setup() takes it through create, start and resume.
        AuthorizeActivity momoApp = Robolectric.buildActivity(AuthorizeActivity.class, new Intent(sso.intent)).setup().get();
        ((android.view.ViewGroup) momoApp.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The result code and intent that the authorize activity set after the click are delivered
        // to the game as the answer to its original request.
        shadowOf(activity).receiveResult(sso.intent, shadowOf(momoApp).getResultCode(), shadowOf(momoApp).getResultIntent());
        return awaitEngine("SNSWrapper.setAccount(");
    }

    /** Sends a share command as native does; the params of what comes back to native, if anything. */
    private static JSONObject share(String cmd, String params) throws Exception {
        // Clears the engine log, so awaitEngine cannot match a nativeOnCall line from an earlier
        // share.
        EngineLog.clear();
        ShareWrapper share = object("com/alritra/game/SNS/ShareWrapper");
        share.share("{\"share\":\"momo\",\"cmd\":\"" + cmd + "\",\"params\":" + params + "}");
        String line = awaitEngine("ShareWrapper.nativeOnCall(");
        // "ShareWrapper.nativeOnCall(" is 26 characters, so substring(27, length - 2) also drops
        // the character after the prefix and the last two characters. What is left must parse as a
        // JSON object with a params object. A null line means nothing reached native.
        return line == null ? null : new JSONObject(line.substring(27, line.length() - 2)).getJSONObject("params");
    }

    @Test
    public void momoLoginFromSnsWrapper() throws Exception {
        String line = login(false);
        assertNotNull(line);
        // The setAccount argument must begin with 1. The line itself is the failure message.
        assertTrue(line, line.startsWith("SNSWrapper.setAccount(1"));
    }

    /** The player cancels in the Momo app: the game is told, and logs in as a guest. */
    @Test
    public void momoLoginCancelledFallsBackToGuest() throws Exception {
        String line = login(true);
        // The setAccount line must hold a quoted value that starts with guest1.
        assertTrue(line, line != null && line.contains("\"guest1"));
    }

    /** An avatar load ends with its saved path, frees the image for the next load and pools its bitmap. */
    @Test
    public void avatarLoadEndsWithPathAndPoolsBitmap() throws Exception {
        // Copy-on-write, so the callback can add paths from another thread while the test thread
        // reads the list.
        List<String> paths = new CopyOnWriteArrayList<String>();
        Image image = new Image(StandInServer.baseUrl() + "momo-img/face/ann.png", true);
        image.setImageType(1);
        ImageLoader.loadImage(image, new onShareOb() {
            public void onAvator(String id, String path) { paths.add(String.valueOf(path)); }
            public void onFriend(String id) { }
            public void onRank(String id, int lev) { }
            public void onAnswer(String id, eShareAction action, int ret) { }
        });
        // Polls every 100 ms for at most 100 rounds, which caps the wait near 10 seconds.
        for (int n = 0; n < 100 && image.isImageLoading(); n++) {
            Thread.sleep(100);
        }
        assertFalse(image.isImageLoading());
        // Only the last reported path is compared, so earlier onAvator calls for the same image do
        // not fail the test.
        assertEquals(image.getCacheFile().getAbsolutePath(), paths.get(paths.size() - 1));
        assertNotNull(ImageLoader.getImage(image.getImageId()));
    }

    @Test
    public void shareCommandsReachNative() throws Exception {
        login(false);
        // Type -1 comes back as RankType -1. Its first entry supplies the friend id and image used
        // by later commands.
        JSONObject friends = share("getRandList", "{\"type\":-1}");
        assertEquals(-1, friends.getInt("RankType"));
        JSONObject friend = friends.getJSONArray("rank").getJSONObject(0);
        JSONObject rank = share("getRandList", "{\"type\":0}");
        // Type 0 must return exactly four rank entries.
        assertEquals(4, rank.getJSONArray("rank").length());
        assertEquals(2, share("getRandList", "{\"type\":2}").getInt("RankType"));
        // getPic with the friend's image URL must return the path of a non-empty file.
        JSONObject pic = share("getPic", "{\"pic\":\"" + friend.getString("image") + "\"}");
        assertTrue(pic.toString(), new File(pic.getString("pic")).length() > 0);

        // each share result reaches native as setAns {type, return}
        JSONObject invited = share("invitate", "{\"friendID\":\"" + friend.getString("id") + "\",\"content\":\"come\"}");
        // An invitation to a named friend reports type 2 with return 1; without friendID it
        // reports type 3.
        assertEquals(2, invited.getInt("type"));
        assertEquals(1, invited.getInt("return"));
        assertEquals(3, share("invitate", "{\"content\":\"I won\"}").getInt("type"));
        JSONObject added = share("addFriend", "{\"friendID\":\"nobody\"}");
        // Adding an unknown friend reports type 1 with return -1.
        assertEquals(1, added.getInt("type"));
        assertEquals(-1, added.getInt("return"));
        // MomoEndpoints must hold three actions, one for each invitate and addFriend sent above.
        // Its list is the failure message.
        assertEquals(MomoEndpoints.actions().toString(), 3, MomoEndpoints.actions().size());

        // a command the share module does not know is left alone
        assertNull(share("dance", "{}"));
    }
}
