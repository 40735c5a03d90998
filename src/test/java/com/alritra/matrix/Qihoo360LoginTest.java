/*
 * Checks a third-party login flow. With the client set in ThirdSDKConfig, a SwitchAccount command
 * to SNSWrapper starts the SDK's sign-in screen for a result with request 101. That result, fed
 * back to the game activity, ends in an SNS account being set for native. The test runs the
 * sign-in ContainerActivity itself and clicks its second control to produce the result.
 */
package com.alritra.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alritra.appmgr.CPackageConfig;
import com.alritra.game.SNS.SNSWrapper;
import com.alritra.gamecenter.android.LoginConfig;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.main.IR;
import com.alritra.oldside.OldSideTest;
import com.garvotor.insdk.activity.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

/** The 360 login: its sign-in screen's answer comes back as request 101 and becomes an SNS login. */
@RunWith(RobolectricTestRunner.class)
public class Qihoo360LoginTest extends OldSideTest {

    @Test
    public void signInScreenAnswerBecomesSnsLogin() throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(CPackageConfig.client, "QihooSDK");
        // The client entry in this map is what ThirdSDKConfig.init reads when it sets up the
        // login.
        ThirdSDKConfig.setMap(map);
        ThirdSDKConfig.init(IR.string.class, SNSWrapper.getInstance());
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"SwitchAccount\"}");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, login.requestCode);
        assertEquals(1, login.intent.getIntExtra("function_code", 0));
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, new Intent(login.intent)).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking the layout's second child finishes the screen with a result, which is then
        // handed back under the same request.
        layout.getChildAt(1).performClick();
        shadowOf(activity).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        String line = awaitEngine("SNSWrapper.setAccount(");
        // The first argument must be 1, and LoginConfig must then hold an SNS id with the prefix
        // checked below.
        assertTrue(line, line.startsWith("SNSWrapper.setAccount(1"));
        assertTrue(new LoginConfig().getSnsid().startsWith("360:"));
    }
}
