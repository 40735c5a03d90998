package com.alritra.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alritra.appmgr.CPackageConfig;
import com.alritra.game.SNS.SNSWrapper;
import com.alritra.game.pay.PayCallWrapper;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.LoginConfig;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.main.IR;
import com.alritra.oldside.OldSideTest;
import com.lenovo.mpay.ifmgr.SDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/** Channel SDKs: ThirdSDKConfig picks the adapter by client id, which logs in and pays through its vendor stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest extends OldSideTest {

    /** The string settings a channel build carries: client_default and paychannel_default point at another client. */
    public static class Strings {
        public static int version = IR.string.version;
        public static int client_default;
        public static int paychannel_default;
    }

    private static String pick(int client, int pay) {
        Strings.client_default = client;
        Strings.paychannel_default = pay;
        ThirdSDKConfig.setMap(new HashMap<String, String>());
        ThirdSDKConfig.init(Strings.class, SNSWrapper.getInstance());
        assertNotNull(ThirdSDKConfig.thirdPaySDK);
        return ThirdSDKConfig.thirdSDK == null ? null : ThirdSDKConfig.thirdSDK.getClass().getSimpleName()
                + "/" + ThirdSDKConfig.thirdPaySDK.getClass().getSimpleName();
    }

    /** setMap as DouDiZhuActivity.initThirdSDK does: the client id chooses a thirdSDK class by name. */
    private static void pickByMap(String sdk) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(CPackageConfig.client, sdk);
        ThirdSDKConfig.setMap(map);
        ThirdSDKConfig.init(IR.string.class, SNSWrapper.getInstance());
    }

    @Test
    public void clientIdChoosesAdapter() throws Exception {
        assertNull(pick(IR.string.client_alritra, IR.string.paychannel_alritra));
        assertFalse(ThirdSDKConfig.isThirdSDK);
        assertFalse(ThirdSDKConfig.thirdPaySDK.isPay());
        assertEquals("QihooSDK/QihooSDK", pick(IR.string.client_360, IR.string.paychannel_360));
        assertSame(ThirdSDKConfig.thirdSDK, ThirdSDKConfig.thirdPaySDK);
        assertEquals("XiaomiSDK/XiaomiSDK", pick(IR.string.client_mi, IR.string.paychannel_xiaomi));
        assertEquals("ChinaMobileSDK/ChinaMobileSDK", pick(IR.string.client_chinaMobile, IR.string.paychannel_chinaMobile));
        assertEquals("LenovoSDK/LenovoSDK", pick(IR.string.client_lenovo, IR.string.paychannel_alritra));
        assertTrue(ThirdSDKConfig.isThirdSDK);
        assertEquals(1, ThirdSDKConfig.paySDKArray.length);
        pickByMap("DuokuSDK");
        assertEquals("duoku", ThirdSDKConfig.thirdPaySDK.getName());
        assertTrue(ThirdSDKConfig.isThirdSDK);
        // the other adapters by their own names; no client_* setting ships for most, so the client id's lookup is asked
        Method byName = ThirdSDKConfig.class.getDeclaredMethod("sdkName", String.class);
        byName.setAccessible(true);
        for (String row : new String[] {"jinritoutiao=JinRiTouTiaoSDK", "9xiu=JiuXiuSDK", "lenovodj=LenovoDanjiSDK",
                "mdo=MDOSDK", "maopao=MaoPaoSDK", "meizu=MeizuSDK", "muzhiwan=MuZhiWanSDK", "uu.msg=UUSDK", "vivo=VivoSDK",
                "WifiKey=WifiKeySDK", "liantong.wo=WoStoreSDK", "xiaomi.danji=XiaomiDanJiSDK", "yyduowan=YYduowanSDK",
                "yisdkpay=YiPaySDK", "youku=YouKuSDK", "114=ZKRZSDK", "zhangyue=ZhangYueSDK", "zhuowangMdo=ZhuoWangSDK"}) {
            String name = row.substring(0, row.indexOf('='));
            assertEquals(row, name + "=" + byName.invoke(null, "Android_3.0_" + name));
        }
    }

    @Test
    public void unknownChannelFallsBackToNoThirdSdk() {
        pickByMap("NoSuchSDK");
        assertNull(ThirdSDKConfig.thirdSDK);
        assertFalse(ThirdSDKConfig.isThirdSDK);
        assertFalse(ThirdSDKConfig.thirdPaySDK.isPay());
        assertNull(ThirdSDKConfig.getStringData("no_such_setting"));
    }

    /** Third login from native's AutoLogin: the Xiaomi SDK answers a failed login, which falls back to a guest login. */
    @Test
    public void xiaomiLoginFallsBackToGuest() throws Exception {
        pickByMap("XiaomiSDK");
        LoginConfig config = new LoginConfig();
        config.setMode(6);
        config.save();
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"AutoLogin\"}");
        String line = awaitEngine("SNSWrapper.setAccount(");
        assertNotNull(line);
        assertTrue(line, line.contains("\"guest1"));
        assertEquals(1, new LoginConfig().getMode());
    }

    /** Native's pay through PayCallWrapper with the Lenovo pay SDK: the server's order reaches the Lenovo stand-in, which refuses unless the test pays. */
    @Test
    public void lenovoPayRefusedUnlessPaid() throws Exception {
        autoLogin();
        pickByMap("LenovoSDK");
        PayCallWrapper pay = object("com/alritra/game/pay/PayCallWrapper");
        assertEquals("取消支付", payAndAwaitToast(pay));
        SDKApi.paid = true;
        try {
            assertEquals("支付成功", payAndAwaitToast(pay));
        } finally {
            SDKApi.paid = false;
        }
    }

    /** The pay server's order with a decimal charge: Lenovo is asked for it in fen; ZhangYue takes it, with payData or without. */
    @Test
    public void decimalChargeReachesPaySdk() throws Exception {
        String order = "{\"result\":{\"code\":0,\"orderPlatformId\":\"o-1\",\"goodsName\":\"coin6\",\"charge\":\"6.5\","
                + "\"payData\":{\"msgOrderCode\":\"1\"}}}";
        pickByMap("LenovoSDK");
        ThirdSDKConfig.thirdPaySDK.pay(new AlriTraResponse(order));
        shadowOf(Looper.getMainLooper()).idle();
        String request = ShadowLog.getLogsForTag("paramUrl ==>>> ").get(0).msg;
        assertTrue(request, request.contains("&price=650&"));
        pickByMap("ZhangYueSDK");
        ThirdSDKConfig.thirdPaySDK.pay(new AlriTraResponse(order));
        ThirdSDKConfig.thirdPaySDK.pay(new AlriTraResponse(order.replace(",\"payData\":{\"msgOrderCode\":\"1\"}", "")));
    }

    /** Native's pay through PayCallWrapper with the China Unicom pay SDK: the product code and name the server gives reach UniPay. */
    @Test
    public void chinaUnicomPayReachesUniPay() throws Exception {
        autoLogin();
        pickByMap("ChinaUnicomSDK");
        PayCallWrapper pay = object("com/alritra/game/pay/PayCallWrapper");
        pay.pay(1, "order-" + System.nanoTime(), "6", "coin6", "6 coins", "coins", "");
        List<ShadowLog.LogItem> unipay = ShadowLog.getLogsForTag("chinaUnicom");
        for (int n = 0; n < 100 && unipay.isEmpty(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            unipay = ShadowLog.getLogsForTag("chinaUnicom");
        }
        assertEquals("2  faild_sms:unpaid coin6 6 coins", unipay.isEmpty() ? null : unipay.get(0).msg);
    }

    /** Native's AutoLogin, which ends in setAccount. */
    private static void autoLogin() throws InterruptedException {
        SNSWrapper sns = object("com/alritra/game/SNS/SNSWrapper");
        sns.jniCmd("{\"cmd\":\"AutoLogin\"}");
        assertNotNull(awaitEngine("SNSWrapper.setAccount("));
    }

    private static String payAndAwaitToast(PayCallWrapper pay) throws InterruptedException {
        ShadowToast.reset();
        pay.pay(1, "order-" + System.nanoTime(), "6", "coin6", "6 coins", "coins", "");
        for (int n = 0; n < 100 && ShadowToast.getTextOfLatestToast() == null; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
