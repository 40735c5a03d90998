package com.alritra.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvotor.insdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.server.MatrixEndpoints;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MatrixStatisticsTest {

    @Test
    public void uploadsOncePerDay() throws Exception {
        StandInServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity act = Robolectric.buildActivity(Activity.class).create().get();
        Matrix.init(act);
        assertEquals(1, MatrixEndpoints.count("/matrix/sdk.html"));
        assertTrue(MatrixEndpoints.requests.stream().anyMatch(r -> r.contains("module=init-1")));

        Matrix.init(act);
        assertEquals(1, MatrixEndpoints.count("/matrix/sdk.html"));
    }
}
