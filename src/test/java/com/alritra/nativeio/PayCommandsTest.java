/*
 * Drives pay commands the way native sends them, logging in before each test and resetting
 * PayEndpoints.paid afterwards. Diamond and coin commands pay through a card dialog shown in the
 * hall, which payInHall waits for and fills. buy and buyDanjiProduct instead open the pay
 * activity, then the card-pay activity, which payOnScreens walks through. Both paths end in
 * payByCard and read native's reply with await. Whether a card charge settles as paid follows
 * PayEndpoints.paid, which tests flip between attempts. thirdExtend is checked with and without a
 * proxied ThirdSDK.
 */
package com.alritra.nativeio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alritra.R;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.thirdSDK.ThirdSDK;
import com.alritra.gamesdk.activity.AlriTraCardPay;
import com.alritra.gamesdk.activity.AlriTraMainActivity;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.main.FrameworkHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import standin.engine.EngineLog;
import standin.server.PayEndpoints;
import standin.server.StandInServer;

/** Pay commands as native sends them, ending at the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayCommandsTest extends GameSideTest {

    /**
     * Every test runs logged in as the device's guest.
     */
    @Before
    public void login() throws Exception {
        send("{\"cmd\":\"login\"}", "login_success_ret");
    }

    @After
    public void unpaid() {
        // paid is static, so it is reset after every test to keep card payments unpaid by default.
        PayEndpoints.paid = false;
    }

    /** Types a card into the card form that is in view and presses pay. */
    static void payByCard(View form) {
        // The price button is pressed before the card fields are filled.
        form.findViewById(AlriTraCardPay.PRICE_BUTTON).performClick();
        ((EditText) form.findViewById(AlriTraCardPay.CARD_NUMBER)).setText("1234567890");
        ((EditText) form.findViewById(AlriTraCardPay.CARD_PASSWD)).setText("0987654321");
        // Clears the log just before pay is pressed, so await sees only this payment's reply.
        EngineLog.clear();
        form.findViewById(R.id.gamesdk_pay_ok).performClick();
    }

    /** Sends a diamond or coin command and pays in the hall's card dialog. */
    static JSONObject payInHall(String json, String... cmds) throws Exception {
        // The dialog showing before the command is kept, so a new one can be told apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        FrameworkHelper.callJavaFunction(json);
        long end = System.currentTimeMillis() + 10000;
        Dialog hall = ShadowDialog.getLatestDialog();
        // Waits for a dialog that is new and holds the pay button, with a 10-second limit. The
        // looper is idled each round so the dialog can be posted.
        while (hall == before || hall.findViewById(R.id.gamesdk_pay_ok) == null) {
            assertTrue("no pay dialog", System.currentTimeMillis() < end);
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            hall = ShadowDialog.getLatestDialog();
        }
        // The decor view covers the whole dialog window, so payByCard can find every form field.
        payByCard(hall.getWindow().getDecorView());
        return await(cmds);
    }

    /** The SDK screen the game was last asked to open. */
    AlriTraMainActivity screen(Activity from, String action) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The intent is taken off the started queue, so the next call sees the following screen.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(action, intent.getAction());
        return Robolectric.buildActivity(AlriTraMainActivity.class, intent).setup().get();
    }

    /** Sends the command, chooses the first card on the pay screen and pays with it. */
    JSONObject payOnScreens(String json, String... cmds) throws Exception {
        FrameworkHelper.callJavaFunction(json);
        long end = System.currentTimeMillis() + 10000;
        // peek leaves the intent queued for screen() to take once it appears.
        while (Shadows.shadowOf(game).peekNextStartedActivity() == null) {
            assertTrue("no pay screen", System.currentTimeMillis() < end);
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        AlriTraMainActivity pay = screen(game, "com.alritra.pay");
        // Choosing the card option on the pay screen starts the card-pay screen, which is read
        // next.
        pay.findViewById(R.id.gamesdk_pay_card).performClick();
        AlriTraMainActivity card = screen(game, "com.alritra.cardPay");
        payByCard(card.getWindow().getDecorView());
        return await(cmds);
    }

    @Test
    public void diamondAndProductListsComeFromTheServer() throws Exception {
        JSONObject list = send("{\"cmd\":\"requestDiamondList\"}",
                "request_diamond_list_success_ret", "request_diamond_list_failed_ret");
        assertEquals("request_diamond_list_success_ret", list.getString("cmd"));
        // The first diamond offered must have id diamond.60.
        assertEquals("diamond.60", result(list).getJSONArray("diamonds").getJSONObject(0).getString("id"));
        JSONObject products = send("{\"cmd\":\"getProductlist\"}", "get_product_list_ret");
        // The product list reply must carry the same content as the diamond list.
        assertEquals(list.getString("content"), products.getString("content"));
    }

    @Test
    public void diamondsBoughtOnlyWhenPaidAndConsumedWithinTheBalance() throws Exception {
        String pay = "{\"cmd\":\"payDiamond\",\"buttonId\":\"diamond.60\",\"goodsId\":\"60\",\"goodsName\":\"60钻石\",\"price\":\"6\"}";
        String[] rets = {"pay_diamond_success_ret", "pay_diamond_failed_ret", "pay_diamond_back_ret"};
        // the card charge is placed (status 0, not a payment) and settled when the SDK polls the order
        JSONObject refused = payInHall(pay, rets);
        assertEquals("pay_diamond_failed_ret", refused.getString("cmd"));
        // With paid false the charge is refused, and the reply carries errorCode 42.
        assertEquals(42, refused.getInt("errorCode"));

        PayEndpoints.paid = true;
        JSONObject bought = payInHall(pay, rets);
        assertEquals("pay_diamond_success_ret", bought.getString("cmd"));
        int diamonds = result(bought).getInt("diamondCount");
        // At least 60, since the balance may already hold diamonds before this purchase.
        assertTrue(diamonds >= 60);

        String consume = "{\"cmd\":\"consumeDiamond\",\"prodId\":\"coin\",\"prodName\":\"金币\",\"prodCount\":\"1000\",\"prodPrice\":\"%d\"}";
        String[] consumed = {"consume_diamond_success_ret", "consume_diamond_failed_ret"};
        JSONObject within = send(String.format(consume, 50), consumed);
        assertEquals("consume_diamond_success_ret", within.getString("cmd"));
        // Spending 50 leaves the balance 50 lower.
        assertEquals(diamonds - 50, result(within).getInt("diamondCount"));
        // diamonds - 49 is one more than the remaining balance: after buying 60 the balance is 10
        // and the price is 11, which fails with errorCode 2.
        JSONObject beyond = send(String.format(consume, diamonds - 49), consumed);
        assertEquals("consume_diamond_failed_ret", beyond.getString("cmd"));
        assertEquals(2, beyond.getInt("errorCode"));
    }

    @Test
    public void coinsBoughtDirectlyAreKept() throws Exception {
        PayEndpoints.paid = true;
        JSONObject ret = payInHall("{\"cmd\":\"buyCoinDirect\",\"prodId\":\"coin\",\"prodName\":\"金币\",\"prodCount\":\"10000\",\"prodPrice\":\"1\"}",
                "buy_coin_direct_success_ret", "buy_coin_direct_failed_ret");
        assertEquals("buy_coin_direct_success_ret", ret.getString("cmd"));
        // The coin count returned equals the prodCount of 10000 that was bought.
        assertEquals(10000, result(ret).getInt("coinCount"));
    }

    @Test
    public void buyIsRefusedByTheUnpaidCard() throws Exception {
        // paid stays false here, so the card charge is refused with errorCode 42.
        JSONObject ret = payOnScreens("{\"cmd\":\"buy\",\"buttonId\":\"diamond.300\",\"goodsName\":\"300钻石\",\"orderId\":\"g1\"}",
                "buy_success_ret", "buy_failed_ret", "buy_back_ret");
        assertEquals("buy_failed_ret", ret.getString("cmd"));
        assertEquals(42, ret.getInt("errorCode"));
    }

    /** The pay-type request fails on the network: the progress dialog closes and the buy fails. */
    @Test
    public void buyFailsWhenTheServerIsUnreachable() throws Exception {
        // With the server down, the pay-type request cannot be answered.
        StandInServer.stop();
        JSONObject ret = send("{\"cmd\":\"buy\",\"buttonId\":\"diamond.300\",\"goodsName\":\"300钻石\",\"orderId\":\"g2\"}",
                "buy_success_ret", "buy_failed_ret", "buy_back_ret");
        assertEquals("buy_failed_ret", ret.getString("cmd"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The progress dialog must be closed once the failure is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void danjiProductCancelledThenPaid() throws Exception {
        String buy = "{\"cmd\":\"buyDanjiProduct\",\"buttonId\":\"item.1\",\"itemName\":\"道具\",\"price\":\"2\"}";
        String[] rets = {"buy_danji_product_success_ret", "buy_danji_product_failed_ret", "buy_danji_product_cancel_ret"};
        // The log is cleared by hand because the command is sent directly rather than through
        // send.
        EngineLog.clear();
        FrameworkHelper.callJavaFunction(buy);
        long end = System.currentTimeMillis() + 10000;
        while (Shadows.shadowOf(game).peekNextStartedActivity() == null) {
            assertTrue("no pay screen", System.currentTimeMillis() < end);
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        AlriTraMainActivity pay = screen(game, "com.alritra.pay");
        // Pressing back on the pay screen cancels the purchase and finishes that screen.
        pay.onBackPressed();
        assertEquals("buy_danji_product_cancel_ret", await(rets).getString("cmd"));
        assertTrue(pay.isFinishing());

        PayEndpoints.paid = true;
        // The same purchase, once the card is paid, succeeds through the full screen path.
        assertEquals("buy_danji_product_success_ret", payOnScreens(buy, rets).getString("cmd"));
        assertTrue(AlriTra.stackList.get(0).isFinishing());
    }

    @Test
    public void thirdExtendGoesToTheChannelSdk() throws Exception {
        String[] rets = {"third_extend_success_ret", "third_extend_failed_ret"};
        String extend = "{\"cmd\":\"thirdExtend\",\"extend\":\"level=3\"}";
        // this client id chooses no channel SDK
        assertEquals("third_extend_failed_ret", send(extend, rets).getString("cmd"));

        // The proxy answers extendInterface by calling the callback (args[1]) with onSucc(0,
        // args[0]), so the extend string comes back as content. Every other method returns null.
        ThirdSDKConfig.thirdSDK = (ThirdSDK) Proxy.newProxyInstance(ThirdSDK.class.getClassLoader(),
                new Class<?>[] {ThirdSDK.class}, (proxy, m, args) -> {
                    if (m.getName().equals("extendInterface")) {
                        ((AlriTra.thirdExtendCallback) args[1]).onSucc(0, (String) args[0]);
                    }
                    return null;
                });
        try {
            JSONObject ret = send(extend, rets);
            assertEquals("third_extend_success_ret", ret.getString("cmd"));
            assertEquals("level=3", ret.getString("content"));
        } finally {
            // The proxy is removed even if an assertion fails, so later tests have no ThirdSDK.
            ThirdSDKConfig.thirdSDK = null;
        }
    }
}
