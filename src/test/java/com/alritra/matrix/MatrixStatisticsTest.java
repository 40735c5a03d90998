/*
 * Checks that starting DouDiZhuActivity counts a start and uploads the counts to the server at
 * most once a day. It also checks that an empty reply leaves the counts stored. overrideExecutor
 * runs AsyncTasks inline on the caller, so each request finishes before setup returns.
 */
package com.alritra.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alritra.doudizhu.main.DouDiZhuActivity;
import com.garvotor.insdk.PrefsHelper;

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

        // A second start on the same day must not upload again, so the count stays at 1.
        Robolectric.buildActivity(DouDiZhuActivity.class).setup();
        assertEquals(1, MatrixEndpoints.count("/matrix/sdk.html"));
    }

    /** A reply with no body (204) is no "ok": the start goes on and the counts stay for the next upload. */
    @Test
    public void emptyReplyKeepsCounts() throws Exception {
        StandInServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StandInServer.route("/matrix/sdk.html", request -> {
            StandInServer.Response r = StandInServer.Response.json("");
            r.status = 204;
            return r;
        });
        try {
            DouDiZhuActivity activity = Robolectric.buildActivity(DouDiZhuActivity.class).setup().get();
            // The stored counts still end with the init entry, so nothing was cleared after the
            // empty reply.
            assertTrue(PrefsHelper.getStateParamIn(activity).endsWith("module=init-1"));
        } finally {
            // Restores the default routes so the 204 reply doesn't reach other tests.
            MatrixEndpoints.register();
        }
    }
}
