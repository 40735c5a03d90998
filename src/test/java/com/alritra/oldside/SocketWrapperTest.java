/*
 * Drives SocketWrapper through the calls native makes and reads each outcome from the engine log.
 * nativeNetInfo(0) means connected and nativeNetInfo(1) means refused, and each answer from
 * SocketStandIn comes back through ReceiveCmd. The update case continues through the dialog, the
 * activity finishing and the install intent.
 */
package com.alritra.oldside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alritra.ssl.connect.SocketWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.engine.EngineLog;
import standin.server.SocketStandIn;

@RunWith(RobolectricTestRunner.class)
public class SocketWrapperTest extends OldSideTest {

    /** A session: connect, a command and its answer; a user info with an update address opens the update dialog. */
    @Test
    public void sessionWithUpdate() throws Exception {
        SocketWrapper socket = object("com/alritra/ssl/connect/SocketWrapper");
        socket.CreateConnect("127.0.0.1", SocketStandIn.PORT);
        assertNotNull(awaitEngine("CallJavaSocketFromNativeCode.nativeNetInfo(0)"));
        socket.SendCmdJava("{\"cmd\":\"user_info\",\"params\":{\"userId\":10001,\"version\":\"3.1\"}}");
        String line = awaitEngine("CallJavaSocketFromNativeCode.ReceiveCmd(");
        assertTrue(line, line.contains("\"uid\":10001"));
        // Version 3.1 gets an answer with the uid and no dialog. The same request with 3.0 then
        // gets ddz-3.1.apk in the answer, and the dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Emptied so the next awaitEngine cannot match the first ReceiveCmd line again.
        EngineLog.clear();
        socket.SendCmdJava("{\"cmd\":\"user_info\",\"params\":{\"userId\":10001,\"version\":\"3.0\"}}");
        line = awaitEngine("CallJavaSocketFromNativeCode.ReceiveCmd(");
        assertTrue(line, line.contains("ddz-3.1.apk"));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent install = null;
        // The install intent may start from another thread, so it is polled up to 100 times at 50
        // ms, about 5 s in all.
        for (int n = 0; n < 100 && install == null; n++) {
            Thread.sleep(50);
            install = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("ddz-3.1.apk"));
        socket.CloseConnect();
    }

    @Test
    public void refusedConnectionIsReported() throws Exception {
        SocketWrapper socket = object("com/alritra/ssl/connect/SocketWrapper");
        // This is an offset from SocketStandIn.PORT where the test expects nothing to listen, so
        // the connect is refused.
        socket.CreateConnect("127.0.0.1", SocketStandIn.PORT + 7);
        assertNotNull(awaitEngine("CallJavaSocketFromNativeCode.nativeNetInfo(1)"));
    }
}
