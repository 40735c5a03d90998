/*
 * Checks the start-up order. The Robolectric application is the app's AppContext, and CAppBridge
 * holds it before any activity exists. Starting GameActivity alone leaves ThirdSDKConfig
 * untouched; only the initSdk command sets the login URL, the current activity and the channel's
 * SDK settings.
 */
package com.alritra.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alritra.game.main.CAppBridge;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.libs.game.SNS.InitSdk;
import com.alritra.main.AppContext;
import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The app starts as Android starts it, then native's first command sets up the SDK. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityStartTest {

    @Test
    public void startThenInitSdkReachesThirdSdkConfig() throws Exception {
        StandInServer.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        assertSame(RuntimeEnvironment.getApplication(), CAppBridge.getins().getContext());

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // An empty name here shows ThirdSDKConfig.init has not run yet, so the later change comes
        // from initSdk.
        assertEquals("", ThirdSDKConfig.thirdPaySDK.getName());

        FrameworkHelper.callJavaFunction("{\"cmd\":\"initSdk\"}");
        // The login URL comes out as the base URL of the server started above.
        assertEquals(StandInServer.baseUrl(), InitSdk.global_loginUrl);
        assertSame(game, AlriTra.getAct());
        // ThirdSDKConfig.init ran: the default channel has no third SDK, and its pay stand-in is named
        assertFalse(ThirdSDKConfig.isThirdSDK);
        assertEquals("alritra", ThirdSDKConfig.thirdPaySDK.getName());
    }
}
