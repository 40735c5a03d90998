/*
 * Checks the state left by starting the game activity. This covers the battery state sent to
 * native, the engine view as first child of the OpenGL layout, the client and pay channel ids, the
 * third pay SDK and the reminder service. It also checks the channel choice read with Gson from
 * the channelCfg.json asset.
 */
package com.alritra.oldside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.alritra.appmgr.CPackageConfig;
import com.alritra.game.main.CPkgChannel;
import com.alritra.game.tools.CBufDir;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.main.AlritraGameNotifyService;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DouDiZhuStartTest extends OldSideTest {

    @Test
    public void startShowsEngineViewAndStartsReminder() throws Exception {
        // the battery receiver registered on resume hands the battery state to native
        assertNotNull(awaitEngine("CGameInit.setBatteryInfo(40, 100)"));
        RelativeLayout gl = activity.findViewById(com.alritra.R.id.openglLayout);
        assertSame(activity.getRelativeLayout(), gl.getChildAt(0));
        assertEquals("Android_3.0_alritra", CPackageConfig.client);
        assertEquals(CPackageConfig.client, AlriTra.CLIENT_ID);
        assertEquals("alritra", AlriTra.PAY_CHANNEL);
        assertNotNull(ThirdSDKConfig.thirdPaySDK);
        // The reminder service is the next started service recorded for the activity.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(AlritraGameNotifyService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void channelConfigChoosesQihooOnlyFor360Clients() {
        CPkgChannel cfg = new Gson().fromJson(CBufDir.readFileFromAssets("channelCfg.json"), CPkgChannel.class);
        // The 360 client is chosen for c360, this app's own client is not, and an empty config
        // chooses nothing.
        assertTrue(cfg.isChosedChannel("Android_3.0_360", "c360"));
        assertFalse(cfg.isChosedChannel(CPackageConfig.client, "c360"));
        assertFalse(new Gson().fromJson("{}", CPkgChannel.class).isChosedChannel("Android_3.0_360", "c360"));
    }
}
