/*
 * Base class for the native-command tests. Before each test it starts StandInServer, builds
 * GameActivity, sends initSdk and clears the engine log, so each test begins from an initialised
 * SDK. send and await read what Java passes back to native: they decode the Base64 JSON in
 * FrameworkHelper.callNativeFunction lines of EngineLog and match them by cmd. Subclasses drive
 * SDK screens themselves and use result to reach the server payload inside a reply.
 */
package com.alritra.nativeio;

import android.os.Looper;
import android.util.Base64;

import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.engine.EngineLog;
import standin.server.StandInServer;

/** Starts the stand-in server and GameActivity, and sends native's initSdk; tests then send commands as native does. */
public abstract class GameSideTest {
    /**
     * The activity built in startGame. Subclasses use it for started intents, system services and
     * views.
     */
    protected GameActivity game;

    @Before
    public void startGame() throws Exception {
        // The server starts before the activity is built, so network calls made during setup have
        // somewhere to go.
        StandInServer.start();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        FrameworkHelper.callJavaFunction("{\"cmd\":\"initSdk\"}");
        // Clears the log, so output from initSdk is never matched as a test's result.
        EngineLog.clear();
    }

    /** Sends a command and waits for the first result with one of the given cmd names. */
    public static JSONObject send(String json, String... cmds) throws Exception {
        // Clearing the log before the call means only replies to this command, or to work still
        // running, can match.
        EngineLog.clear();
        FrameworkHelper.callJavaFunction(json);
        return await(cmds);
    }

    public static JSONObject await(String... cmds) throws Exception {
        // Gives up after 10 seconds. Each round runs pending main-looper work and then rescans the
        // whole log.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (String line : EngineLog.lines()) {
                // Only callNativeFunction lines count. The Base64 text sits between the first and
                // last double quote, is decoded with NO_WRAP and read as UTF-8 JSON.
                if (line.startsWith("FrameworkHelper.callNativeFunction(\"")) {
                    String b64 = line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
                    JSONObject ret = new JSONObject(new String(Base64.decode(b64, Base64.NO_WRAP), "UTF-8"));
                    // Returns the earliest line in log order whose cmd equals any of the wanted
                    // names; replies with other names are skipped. A decoded object without cmd
                    // throws JSONException.
                    for (String cmd : cmds) {
                        if (cmd.equals(ret.getString("cmd"))) {
                            return ret;
                        }
                    }
                }
            }
            Thread.sleep(20);
        }
        // The message lists the wanted names and the whole log, to show what did arrive.
        throw new AssertionError("no " + String.join("/", cmds) + " in " + EngineLog.lines());
    }

    /** The server's "result" that a *_ret carries in its content. */
    static JSONObject result(JSONObject ret) throws Exception {
        // content is itself a JSON string, so it is parsed a second time before result is taken.
        return new JSONObject(ret.getString("content")).getJSONObject("result");
    }
}
