package com.alritra.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alritra.doudizhu.main.DouDiZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.server.MatrixEndpoints;
import standin.server.StandInServer;

/** Each start of the DouDiZhu screen counts; the counts are uploaded at most once a day. */
@RunWith(RobolectricTestRunner.class)
public class MatrixStatisticsTest {

    @Test
    public void uploadsOncePerDay() throws Exception {
        StandInServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(DouDiZhuActivity.class).setup();
        assertEquals(1, MatrixEndpoints.count("/matrix/sdk.html"));
        assertTrue(MatrixEndpoints.requests.stream().anyMatch(r -> r.contains("module=init-1")));

        Robolectric.buildActivity(DouDiZhuActivity.class).setup();
        assertEquals(1, MatrixEndpoints.count("/matrix/sdk.html"));
    }
}
