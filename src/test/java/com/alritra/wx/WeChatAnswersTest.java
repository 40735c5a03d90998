/*
 * Feeds WeChat answers into the app and waits for the command native then receives. Each answer is
 * the intent of a freshly built WXEntryActivity, and both copies of that activity, in two
 * packages, are driven this way. Commands go in through FrameworkHelper.callJavaFunction, and the
 * request to WeChat is read off the game activity's started-activity queue. game and await come
 * from GameSideTest.
 */
package com.alritra.wx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import com.alritra.main.FrameworkHelper;
import com.alritra.nativeio.GameSideTest;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.engine.EngineLog;
import standin.server.StandInServer;

/** The WeChat app's answers, started on each WXEntryActivity as WeChat starts it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatAnswersTest extends GameSideTest {

    /** WeChat's answer: type 1 auth, 2 share. */
    static Intent answer(int type, int errCode, String code) {
        // The code is null for a share answer and carries the auth code for a login answer.
        return new Intent().putExtra("wx_type", type).putExtra("wx_errcode", errCode).putExtra("wx_code", code);
    }

    @Test
    public void shareCommandAsksWeChatAndItsAnswerReachesNative() throws Exception {
        FrameworkHelper.callJavaFunction("{\"cmd\":\"share\",\"title\":\"t\",\"description\":\"d\",\"url\":\"http://127.0.0.1/x\",\"scene\":1}");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the request off the queue, so each test can read it only
        // once.
        Intent request = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getPackage());
        assertEquals("http://127.0.0.1/x", request.getStringExtra("wx_url"));
        // The share's scene passes through unchanged: 1 in, 1 out.
        assertEquals(1, request.getIntExtra("wx_scene", -1));
        Robolectric.buildActivity(com.alritra.main.wxapi.WXEntryActivity.class, answer(SendMessageToWX.TYPE, BaseResp.ErrCode.ERR_OK, null)).setup();
        // await is given both outcomes, and the cmd tells which one arrived.
        JSONObject ret = await("weixin_share_success_ret", "weixin_share_failed_ret");
        assertEquals("weixin_share_success_ret", ret.getString("cmd"));
    }

    @Test
    public void cancelledShareFails() throws Exception {
        // No share command comes before this answer, so the entry activity alone has to turn a
        // cancelled answer into a failure.
        Robolectric.buildActivity(com.alritra.scmahjong.wxapi.WXEntryActivity.class, answer(SendMessageToWX.TYPE, BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup();
        JSONObject ret = await("weixin_share_success_ret", "weixin_share_failed_ret");
        assertEquals("weixin_share_failed_ret", ret.getString("cmd"));
        // errCode carries ERR_USER_CANCEL through unchanged; its value in the WeChat SDK is -2.
        assertEquals(-2, ret.getInt("errCode"));
    }

    @Test
    public void thirdLoginByWeChatLogsInAsTheWeChatUser() throws Exception {
        FrameworkHelper.callJavaFunction("{\"cmd\":\"thirdLogin\",\"sns\":\"weixin\"}");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent request = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getPackage());
        assertEquals(1, request.getIntExtra("wx_type", -1));
        // The login exchanges the auth code c0de with the server for the WeChat user.
        Robolectric.buildActivity(com.alritra.scmahjong.wxapi.WXEntryActivity.class, answer(SendAuth.TYPE, BaseResp.ErrCode.ERR_OK, "c0de")).setup();
        JSONObject ret = await("login_success_ret", "login_failed_ret");
        assertEquals("login_success_ret", ret.getString("cmd"));
        // the other copy signs the same WeChat user in as the same account
        EngineLog.clear();
        Robolectric.buildActivity(com.alritra.main.wxapi.WXEntryActivity.class, answer(SendAuth.TYPE, BaseResp.ErrCode.ERR_OK, "c0de")).setup();
        assertEquals(ret.getInt("userId"), await("login_success_ret").getInt("userId"));
    }

    /** The token exchange fails on the network: each copy fails the login to the game. */
    @Test
    public void failedTokenExchangeFailsTheLogin() throws Exception {
        // With the server stopped, the exchange of c0de fails on the network.
        StandInServer.stop();
        Robolectric.buildActivity(com.alritra.scmahjong.wxapi.WXEntryActivity.class, answer(SendAuth.TYPE, BaseResp.ErrCode.ERR_OK, "c0de")).setup();
        assertEquals("login_failed_ret", await("login_success_ret", "login_failed_ret").getString("cmd"));
        EngineLog.clear();
        Robolectric.buildActivity(com.alritra.main.wxapi.WXEntryActivity.class, answer(SendAuth.TYPE, BaseResp.ErrCode.ERR_OK, "c0de")).setup();
        assertEquals("login_failed_ret", await("login_success_ret", "login_failed_ret").getString("cmd"));
    }
}
