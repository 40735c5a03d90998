/*
 * Checks the resource update that runs when DouDiZhuActivity starts. A newer version is
 * downloaded, verified and unzipped under SdkConstants.basePath; the same version is only checked;
 * a damaged archive is fetched four times and never unpacked. The SDK works on its own threads and
 * posts to the main looper, so until() keeps draining the looper and polling until a condition
 * holds or 10 s pass.
 */
package com.alritra.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import com.alritra.doudizhu.main.DouDiZhuActivity;
import com.garvotor.insdk.SdkConstants;
import com.garvotor.insdk.matrix.Matrix;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import standin.server.MatrixEndpoints;
import standin.server.StandInServer;

/** Starting the DouDiZhu screen checks the resource version, downloads, checks and unzips a newer one. */
@RunWith(RobolectricTestRunner.class)
public class MatrixUpdateTest {

    /** Runs the main looper until the condition holds (the SDK's threads post to it). */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static DouDiZhuActivity start() {
        // free space on the device (FileDownloader checks it)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 100000, 100000, 100000);
        return Robolectric.buildActivity(DouDiZhuActivity.class).setup().get();
    }

    @Test
    public void updatesOnceThenRetriesBadDownload() throws Exception {
        StandInServer.start();
        MatrixEndpoints.version = "5";
        start();
        File versionFile = new File(SdkConstants.basePath + "v5/res/version.txt");
        // Waits for the version file and for the object that Matrix.isFileValid returns for
        // version 5 to report idle, so the unpacked files are in place.
        until(() -> versionFile.exists() && Matrix.isFileValid("5").isIdle());
        assertTrue(new File(SdkConstants.basePath + "v5/res/common_background.jpg").exists());
        assertEquals(1, MatrixEndpoints.count("/matrix/res/5/"));

        // same version again: checked, nothing downloaded
        start();
        until(() -> MatrixEndpoints.count("/matrix/update") == 2);
        // Sleeps and drains the looper once more, so a late download would show in the count if
        // one had started.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MatrixEndpoints.count("/matrix/res/"));
        // The last request names version 5, the one already installed.
        assertTrue(MatrixEndpoints.requests.get(MatrixEndpoints.requests.size() - 1).contains("version=5"));

        // a damaged download: tried once and retried three times, then given up
        MatrixEndpoints.version = "6";
        MatrixEndpoints.damaged = true;
        start();
        until(() -> MatrixEndpoints.count("/matrix/res/6/") == 4);
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // One try plus three retries gives 4 requests, and no more come after things settle.
        assertEquals(4, MatrixEndpoints.count("/matrix/res/6/"));
        // The damaged archive is never unzipped.
        assertTrue(!new File(SdkConstants.basePath + "v6/res").exists());
    }
}
