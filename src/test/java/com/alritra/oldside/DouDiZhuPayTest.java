package com.alritra.oldside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alritra.game.SNS.SNSWrapper;
import com.alritra.game.pay.PayCallWrapper;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.thirdSDK.ThirdSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.server.OldSdkEndpoints;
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
        doClose.invoke(bridge, "");
        assertNotNull(awaitEngine("PayCallWrapper.purchaseCancled("));
    }

    @Test
    public void straightPayConfirmedByServerGoesToThirdPaySdk() throws Exception {
        login();
        final BlockingQueue<AlriTraResponse> paid = new ArrayBlockingQueue<AlriTraResponse>(1);
        ThirdSDKConfig.isThirdSDK = true;
        ThirdSDKConfig.thirdPaySDK = (ThirdSDK) Proxy.newProxyInstance(ThirdSDK.class.getClassLoader(),
                new Class<?>[] {ThirdSDK.class}, (proxy, m, args) -> {
                    if (m.getName().equals("pay")) paid.add((AlriTraResponse) args[0]);
                    return m.getName().equals("isPay") ? Boolean.TRUE : m.getName().equals("getName") ? "aibei" : null;
                });
        PayCallWrapper pay = object("com/alritra/game/pay/PayCallWrapper");
        pay.pay(1, "order-8", "300", "coin300", "300 coins", "coins", "");
        shadowOf(Looper.getMainLooper()).idle();
        AlriTraResponse response = paid.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        JSONObject order = new JSONObject(response.getResult()).getJSONObject("result");
        assertEquals("aibei", order.getString("payType"));
        assertEquals("coin300", order.getString("prodId"));
        assertEquals(300, order.getInt("price"));
        List<JSONObject> orders = OldSdkEndpoints.orders();
        assertEquals(order.getString("platformOrderId"), orders.get(orders.size() - 1).getString("platformOrderId"));
    }
}
