/*
 * Covers three routes out of PayCallWrapper.pay. The first is the web pay dialog, whose JavaScript
 * bridge is called by reflection as the page would. The second is the pay page's PageInit command.
 * The third is the straight route into ThirdSDKConfig.thirdPaySDK when a third SDK is set. Every
 * test first runs login so an account is set before paying. The Alipay test also opens the game
 * socket to SocketStandIn, because the paid order comes back over that socket and shows up as an
 * alert dialog.
 */
package com.alritra.oldside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.alritra.game.SNS.SNSWrapper;
import com.alritra.game.pay.PayCallWrapper;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.alipay.AlipayApi;
import com.alritra.gamecenter.android.thirdSDK.ThirdSDK;
import com.alritra.ssl.connect.SocketWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.server.OldSdkEndpoints;
import standin.server.SocketStandIn;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DouDiZhuPayTest extends OldSideTest {

    void login() throws Exception {
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"AutoLogin\"}");
        assertNotNull(awaitEngine("SNSWrapper.setAccount("));
    }

    @Test
    public void webPayClosedByUserIsCancelled() throws Exception {
        login();
        PayCallWrapper pay = object("com/alritra/game/pay/PayCallWrapper");
        pay.pay(1, "order-7", "600", "coin600", "600 coins", "a bag of coins", "");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView shadow = shadowOf(webIn(AlriTra.purchaseObject.getWindow().getDecorView()));
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(StandInServer.baseUrl() + "sdk/pay/pay.html?"));
        assertTrue(shadow.getLastLoadedUrl().contains("orderPrice=600"));
        Object bridge = shadow.getJavascriptInterface("_javascript_4_java_");
        Method doClose = bridge.getClass().getMethod("doClose", String.class);
        doClose.setAccessible(true);
        // Closing the page from its script counts as a user cancel and must reach native's
        // purchaseCancled.
        doClose.invoke(bridge, "");
        assertNotNull(awaitEngine("PayCallWrapper.purchaseCancled("));
    }

    /** The pay page's init gets its callback once, the goods name's quote escaped for the script's string. */
    @Test
    public void payPageInitCallsBackOnce() throws Exception {
        login();
        PayCallWrapper pay = object("com/alritra/game/pay/PayCallWrapper");
        pay.pay(1, "order-6", "600", "coin600", "Tom's coins", "a bag of coins", "");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = pageCommand("{\"module\":\"store\",\"callback\":\"onInit\",\"cmd\":{\"action\":\"PageInit\"}}");
        assertEquals(1, calls.size());
        // The expected name is Tom, a backslash, a quote and then s coins. The quote is escaped so
        // it cannot end the script's string literal.
        assertTrue(calls.get(0), calls.get(0).contains("\"orderName\":\"Tom\\'s coins\""));
    }

    /** The user pays with Alipay in the web pay dialog: the server's delivery over the game socket reaches purchaseFinish. */
    @Test
    public void webPayPaidWithAlipayIsDelivered() throws Exception {
        login();
        SocketWrapper socket = object("com/alritra/ssl/connect/SocketWrapper");
        socket.CreateConnect("127.0.0.1", SocketStandIn.PORT);
        // Waits for the connect report before paying, so the delivery has an open socket to arrive
        // on.
        assertNotNull(awaitEngine("CallJavaSocketFromNativeCode.nativeNetInfo(0)"));
        PayCallWrapper pay = object("com/alritra/game/pay/PayCallWrapper");
        pay.pay(1, "order-9", "600", "coin600", "600 coins", "a bag of coins", "");
        shadowOf(Looper.getMainLooper()).idle();
        Object bridge = shadowOf(webIn(AlriTra.purchaseObject.getWindow().getDecorView())).getJavascriptInterface("_javascript_4_java_");
        Method alipay = bridge.getClass().getMethod("doAlipayPurchase", String.class);
        alipay.setAccessible(true);
        // Static switch read by AlipayApi. It is reset in finally so a failure here cannot leave
        // it set for later tests.
        AlipayApi.paid = true;
        try {
            alipay.invoke(bridge, "{\"result\":{\"payType\":\"ali\",\"orderId\":\"order-9\",\"goodsName\":\"600 coins\",\"price\":\"600\"}}");
            // Idles the main looper and sleeps 100 ms, up to 100 times (about ten seconds), until
            // the delivery's dialog appears.
            for (int n = 0; n < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; n++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
        } finally {
            AlipayApi.paid = false;
        }
        AlertDialog delivered = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("order order-9 paid 600", shadowOf(delivered).getMessage().toString());
        socket.CloseConnect();
    }

    @Test
    public void straightPayConfirmedByServerGoesToThirdPaySdk() throws Exception {
        login();
        final BlockingQueue<AlriTraResponse> paid = new ArrayBlockingQueue<AlriTraResponse>(1);
        ThirdSDKConfig.isThirdSDK = true;
        // The proxy puts pay's response into the one-slot queue and answers true to isPay and
        // aibei to getName. Every other method gets null.
        ThirdSDKConfig.thirdPaySDK = (ThirdSDK) Proxy.newProxyInstance(ThirdSDK.class.getClassLoader(),
                new Class<?>[] {ThirdSDK.class}, (proxy, m, args) -> {
                    if (m.getName().equals("pay")) paid.add((AlriTraResponse) args[0]);
                    return m.getName().equals("isPay") ? Boolean.TRUE : m.getName().equals("getName") ? "aibei" : null;
                });
        PayCallWrapper pay = object("com/alritra/game/pay/PayCallWrapper");
        pay.pay(1, "order-8", "300", "coin300", "300 coins", "coins", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to ten seconds. Null means pay on the third SDK was never called.
        AlriTraResponse response = paid.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        JSONObject order = new JSONObject(response.getResult()).getJSONObject("result");
        assertEquals("aibei", order.getString("payType"));
        assertEquals("coin300", order.getString("prodId"));
        assertEquals(300, order.getInt("price"));
        List<JSONObject> orders = OldSdkEndpoints.orders();
        // The platform order id handed to the SDK must match the last order the server stored, so
        // the order went through the server first.
        assertEquals(order.getString("platformOrderId"), orders.get(orders.size() - 1).getString("platformOrderId"));
    }
}
