package com.alritra.oldside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.alritra.game.SNS.SNSWrapper;
import com.alritra.gamecenter.android.AlriTraLoginObject;
import com.alritra.gamecenter.android.LoginConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DouDiZhuLoginTest extends OldSideTest {

    @Test
    public void guestAutoLoginSetsAccount() throws Exception {
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"AutoLogin\"}");
        String line = awaitEngine("SNSWrapper.setAccount(");
        assertNotNull(line);
        assertTrue(line, line.matches("SNSWrapper.setAccount\\(1\\d{4}, \"\\w+\", \"\", \"\", \"guest1\\d{4}\", \"127.0.0.1\", 18081, .*"));
    }

    @Test
    public void savedAccountAutoLogin() throws Exception {
        // Registering first gives the mail and password saved below a matching account on the
        // server.
        post("v2/register", "email=ann%40example.org&password=c0ffee");
        LoginConfig config = new LoginConfig();
        // Mode 0 with an account and md5pass set is the saved-account case. The line must carry
        // that account, the stored password and a user1 name.
        config.setMode(0);
        config.setAccount("ann@example.org");
        config.setMd5pass("c0ffee");
        config.save();
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"AutoLogin\"}");
        String line = awaitEngine("SNSWrapper.setAccount(");
        assertTrue(line, line.contains("\"ann@example.org\", \"c0ffee\", \"user1"));
    }

    /** A failed login whose callback has no message (an IO error without one) still reaches native. */
    @Test
    public void failedLoginWithoutMessageReachesNative() throws Exception {
        // Calls the callback directly with code -2 and a null result and message, so no network is
        // involved.
        SNSWrapper.getInstance().onComplete(-2, null, null);
        String line = awaitEngine("SNSWrapper.setAccount(");
        // A failure still sends setAccount, with id 0 and empty strings in place of account data.
        assertTrue(line, line.startsWith("SNSWrapper.setAccount(0, \"\", \"\""));
    }

    /** An empty account file is no account: the login page opens. */
    @Test
    public void emptyAccountFileOpensLoginPage() throws Exception {
        new File(activity.getFilesDir(), "alritra_account").createNewFile();
        LoginConfig config = new LoginConfig();
        config.setMode(5);
        config.save();
        // Cleared so that the assertNotNull below proves this AutoLogin opened a new login page.
        AlriTraLoginObject.INSTANCE = null;
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"AutoLogin\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AlriTraLoginObject.INSTANCE);
    }

    /**
     * Switch account opens the login page, which keeps other sites' pages (that would reach its bridge) out;
     * a submit with a wrong password falls back to a guest login.
     */
    @Test
    public void loginPageWrongPasswordFallsBackToGuest() throws Exception {
        post("v2/register", "email=bob%40example.org&password=right");
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"SwitchAccount\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView shadow = shadowOf(webIn(AlriTraLoginObject.INSTANCE.getContent()));
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(StandInServer.baseUrl() + "sdk/login/login.html?"));
        WebViewClient client = shadow.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(null, StandInServer.baseUrl() + "sdk/login/register.html"));
        assertTrue(client.shouldOverrideUrlLoading(null, "http://example.org/news.html"));
        assertEquals("http://example.org/news.html", shadowOf(activity).getNextStartedActivity().getDataString());
        // what the page's script does on submit
        String answer = post("v2/loginByMail", "email=bob%40example.org&password=wrong");
        Object bridge = shadow.getJavascriptInterface("_javascript_4_java_");
        Method doLogin = bridge.getClass().getMethod("doLogin", String.class);
        doLogin.setAccessible(true);
        doLogin.invoke(bridge, answer);
        String line = awaitEngine("SNSWrapper.setAccount(");
        assertTrue(line, line.contains("\"guest1"));
    }

    /** The login page's init gets its callback once; a mail login on the page logs in and keeps the account out of shared storage. */
    @Test
    public void loginPageInitAndMailLogin() throws Exception {
        JSONObject user = new JSONObject(post("v2/register", "email=cy%40example.org&password=c0ffee"));
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"SwitchAccount\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pageCommand("{\"module\":\"login\",\"callback\":\"onInit\",\"cmd\":{\"action\":\"PageInit\"}}").size());
        // The LoginDone user is the register answer, with the password added to its result object.
        user.getJSONObject("result").put("password", "c0ffee");
        pageCommand(new JSONObject().put("module", "login").put("cmd", new JSONObject().put("action", "LoginDone")
                .put("params", new JSONObject().put("user", user))).toString());
        String line = awaitEngine("SNSWrapper.setAccount(");
        assertTrue(line, line.contains("\"cy@example.org\""));
        // The account is kept in the app's files directory, and nothing is written to alritra.com
        // under external storage.
        assertTrue(new File(activity.getFilesDir(), "alritra_account").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "alritra.com").exists());
    }
}
