/*
 * Drives WebWrapper through the JSON commands native passes to jniCmd. It then checks the WebView
 * that lands in the activity's relative layout, the JavaScript bridge registered on it, and the
 * lines the engine receives. show is the common path: loadUrl, setWeb and showWeb for one page id,
 * then a main-looper idle so that queued UI work has run before the layout is searched.
 */
package com.alritra.oldside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.alritra.game.web.JavaScriptInterface;
import com.alritra.game.web.WebWrapper;
import com.alritra.gamecenter.android.AlriTra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import standin.server.StandInServer;

/** Web views and the JS bridge, the page's user actions. */
@RunWith(RobolectricTestRunner.class)
public class DouDiZhuWebTest extends OldSideTest {

    /**
     * Places the page at x 10, y 20, 300 by 200, then returns the first WebView in the layout, or
     * null when showWeb added none. The caller checks the width of 300.
     */
    WebView show(WebWrapper web, String id, String url) {
        web.jniCmd("{\"cmd\":\"loadUrl\",\"params\":{\"id\":\"" + id + "\",\"url\":\"" + url + "\"}}");
        web.jniCmd("{\"cmd\":\"setWeb\",\"params\":{\"id\":\"" + id + "\",\"x\":10,\"y\":20,\"width\":300,\"height\":200}}");
        web.jniCmd("{\"cmd\":\"showWeb\",\"params\":{\"id\":\"" + id + "\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        return webIn(activity.getRelativeLayout());
    }

    /** A page shown where native puts it; its JS message reaches native, and a failed native2JS is reported. */
    @Test
    public void pageShownAndJsBridge() throws Exception {
        WebWrapper web = object("com/alritra/game/web/WebWrapper");
        String url = StandInServer.baseUrl() + "sdk/login/login.html";
        WebView view = show(web, "RoomWeb", url);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(300, view.getLayoutParams().width);

        // The bridge is fetched by the name it was registered under, and any other name gives
        // null. exec hands the page's JSON on, and the engine must get it tagged with the page id
        // RoomWeb.
        JavaScriptInterface bridge = (JavaScriptInterface) shadow.getJavascriptInterface("_javascript_4_java_");
        bridge.exec("{\"cmd\":\"enterRoom\"}");
        assertEquals("WebWrapper.nativeJSCall(\"RoomWeb\", \"{\"cmd\":\"enterRoom\"}\")", awaitEngine("WebWrapper.nativeJSCall("));

        // The js param is JSON inside a JSON string, so once parsed it is {"n":"Ann's"}. The
        // expected URL wraps it in a single-quoted JS literal, with each double quote written as
        // \" and the apostrophe as \', so Ann's cannot end the literal early.
        web.jniCmd("{\"cmd\":\"native2JS\",\"params\":{\"id\":\"RoomWeb\",\"js\":\"{\\\"n\\\":\\\"Ann's\\\"}\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow.getLastLoadedUrl();
        assertEquals("javascript:try{myglobal.nativeCallJs('{\\\"n\\\":\\\"Ann\\'s\\\"}')}catch(e){alert('AndroidJSCallErr')}", js);
        // the page had no myglobal: the browser raises the alert
        assertTrue(shadow.getWebChromeClient().onJsAlert(view, js, "AndroidJSCallErr", new JsResult(r -> { })));
        // onJsAlert has to claim the alert (true) and turn the AndroidJSCallErr message into
        // nativeJSCallErr for the page id.
        assertEquals("WebWrapper.nativeJSCallErr(\"RoomWeb\")", awaitEngine("WebWrapper.nativeJSCallErr("));

        // No looper idle runs before the check, so hideWeb has to remove the view synchronously.
        web.jniCmd("{\"cmd\":\"hideWeb\",\"params\":{\"id\":\"RoomWeb\"}}");
        assertNull(webIn(activity.getRelativeLayout()));
    }

    /** The page's getUserInfo and getUrlFeedback reach UserActionImpl, which logs the user without the auth code. */
    @Test
    public void pageUserActionsReachUserActionImpl() throws Exception {
        // bLog is a private static flag, so it is set through reflection with a null target. With
        // it on, the app's Log is expected to write the feedback lines checked below.
        Field on = com.alritra.log.Log.class.getDeclaredField("bLog");
        on.setAccessible(true);
        on.set(null, true); // logging on, as with a local config
        AlriTra.AUTHOR_CODE = "secret-code";
        WebWrapper web = object("com/alritra/game/web/WebWrapper");
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(show(web, "NoticeWEBVIEW", StandInServer.baseUrl()))
                .getJavascriptInterface("_javascript_4_java_");
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        ShadowLog.stream = new PrintStream(logged, true);
        bridge.getUserInfo("");
        bridge.getUrlFeedback("");
        shadowOf(Looper.getMainLooper()).idle();
        String log = logged.toString();
        // ShadowLog writes each line as priority/tag: message, so this matches an info line under
        // the tag feedback that opens a JSON object with appId.
        assertTrue(log, log.contains("I/feedback: {\"appId\":"));
        assertTrue(log, log.contains("\"clientId\":\"" + AlriTra.CLIENT_ID + "\""));
        assertFalse(log, log.contains("secret-code"));
        assertTrue(log, log.contains("I/feedback: getUrlFeedback"));
    }

    /** An unknown command and a broken one are dropped. */
    @Test
    public void badCommandsAreIgnored() throws Exception {
        WebWrapper web = object("com/alritra/game/web/WebWrapper");
        WebView view = show(web, "RoomWeb", "about:blank");
        // WebWrapper does not handle reloadUrl, and the next line is not JSON at all. Neither may
        // throw, load anything or replace the view, so the URL stays about:blank and the same view
        // stays in the layout.
        web.jniCmd("{\"cmd\":\"reloadUrl\",\"params\":{\"id\":\"RoomWeb\"}}");
        web.jniCmd("loadUrl RoomWeb");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        assertSame(view, webIn(activity.getRelativeLayout()));
    }
}
