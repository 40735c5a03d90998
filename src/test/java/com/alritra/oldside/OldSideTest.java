/*
 * Before each test it starts StandInServer, empties the engine log, sends a sticky battery
 * broadcast and builds DouDiZhuActivity. Its static helpers then let a test act as native or as a
 * web page and wait for what reaches the engine.
 */
package com.alritra.oldside;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alritra.doudizhu.main.DouDiZhuActivity;
import com.alritra.game.main.CGameInit;
import com.alritra.jscall.SDKCmdMgr;
import com.alritra.jscall.SDKOnJSCmdCall;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.engine.EngineLog;
import standin.server.StandInServer;

/** Starts the stand-in server and the DouDiZhu screen, as the app starts; tests then drive it as native does. */
public abstract class OldSideTest {
    protected DouDiZhuActivity activity;

    @Before
    public void startScreen() throws Exception {
        StandInServer.start();
        EngineLog.clear();
        // the device's battery state, which Android keeps as a sticky broadcast
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40).putExtra("scale", 100));
        // setup runs create, start, post-create, resume and visible. The battery broadcast goes
        // first so that a receiver registered during start-up gets the sticky intent at once.
        activity = Robolectric.buildActivity(DouDiZhuActivity.class).setup().get();
    }

    /** What native gets with CGameInit.getObject. */
    protected static <T> T object(String jniName) {
        @SuppressWarnings("unchecked")
        T t = (T) CGameInit.getObject(jniName);
        return t;
    }

    /** Runs the main looper until the engine stand-in has printed a line with the prefix. */
    protected static String awaitEngine(String prefix) throws InterruptedException {
        // Runs up to 100 rounds, each a looper idle followed by EngineLog.await with 100, so lines
        // from main-thread work and from worker threads are both caught. Returns null when no
        // round found the prefix.
        for (int n = 0; n < 100; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            String line = EngineLog.await(prefix, 100);
            if (line != null) {
                return line;
            }
        }
        return null;
    }

    /** The first web view inside a view. */
    protected static WebView webIn(View v) {
        // Searches depth-first in child order. A WebView's own children are never searched, and
        // null means none was found.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
                WebView w = webIn(((ViewGroup) v).getChildAt(n));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Runs a web page's command as the page's bridge does; returns the scripts sent back to the page. */
    protected static List<String> pageCommand(String json) {
        List<String> calls = new ArrayList<String>();
        SDKCmdMgr.getins().process(json, (SDKOnJSCmdCall) Proxy.newProxyInstance(SDKOnJSCmdCall.class.getClassLoader(),
                new Class<?>[] {SDKOnJSCmdCall.class}, (p, m, a) -> m.getName().equals("OnCall") ? calls.add((String) a[0]) : null));
        return calls;
    }

    /** A plain form POST to the stand-in server, as a page would send it. */
    protected static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes(StandardCharsets.UTF_8));
        out.close();
        // The body is read as UTF-8. A status of 400 or above makes getInputStream throw
        // IOException instead.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
