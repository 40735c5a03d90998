/*
 * Drives the native crash path from start to finish. A 4096-byte dump is reported through
 * CGameInit's private nativeCrashed, which must start NativeCrashHandler. That handler is then
 * built from the captured intent, with the package marked debuggable. The test checks that the
 * dump file is gone, that MobclickAgent received the crash as an error report, and that
 * OldSdkEndpoints records one more upload. The upload count is read before the handler runs, so
 * only the entry added by this test is inspected.
 */
package com.alritra.oldside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.alritra.game.main.CGameInit;
import com.alritra.game.main.NativeCrashHandler;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;

import standin.server.OldSdkEndpoints;

/**
 * Native reports a crash; the crash screen zips the dump and uploads it. The upload's answer
 * ends the process (System.exit), so this test leaves the main looper alone after the upload.
 */
@RunWith(RobolectricTestRunner.class)
public class DouDiZhuCrashTest extends OldSideTest {

    @Test
    public void crashDumpUploaded() throws Exception {
        File dump = new File(activity.getCacheDir(), "crash.dmp");
        try (FileOutputStream out = new FileOutputStream(dump)) {
            // Zero bytes are enough here. Only the file's path and later disappearance are
            // checked.
            out.write(new byte[4096]);
        }
        Method crashed = CGameInit.class.getDeclaredMethod("nativeCrashed", String.class);
        crashed.setAccessible(true); // native calls it through JNI
        crashed.invoke(object("com/alritra/game/main/CGameInit"), dump.getPath());
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(NativeCrashHandler.class.getName(), intent.getComponent().getClassName());

        // a debug build uploads its dumps
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        int before = OldSdkEndpoints.uploads().size();
        Robolectric.buildActivity(NativeCrashHandler.class, intent).create();
        assertFalse(dump.exists());
        assertTrue(MobclickAgent.received().contains("reportError(c++ crash)"));
        List<String> uploads = OldSdkEndpoints.uploads();
        // Polls the server's list on the test thread instead of idling the looper. It waits at
        // most 100 times 50 ms, about five seconds, and stops as soon as the size grows past
        // before.
        for (int n = 0; n < 100 && uploads.size() == before; n++) {
            Thread.sleep(50);
            uploads = OldSdkEndpoints.uploads();
        }
        // Index before is the first upload added by this test. The message argument prints the
        // whole upload line if the prefix does not match.
        assertTrue(uploads.get(before), uploads.get(before).startsWith("client=alritra version=3.0 bytes="));
    }
}
