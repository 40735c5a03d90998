/*
 * Stand-in for the Alipay payment client that the old facade's AlipayApi drives (Alipay is a
 * billing service and is not rebuilt). It answers unpaid: the Alipay client is not installed and
 * the install is declined, which the purchase listener gets as "onInstallAliCancel". Only a
 * test's own call sets paid: then the order is paid, and the game server's callback is notified
 * of it as Alipay's server would.
 */
package com.alritra.gamecenter.android.alipay;

import android.content.Context;

import com.alritra.gamecenter.android.AlriTra;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AlipayApi {

    public static boolean paid = false;

    private final Context context;

    public AlipayApi(Context context) {
        this.context = context;
    }

    public void toPay(String orderId, String goodsName, String price, String callbackUrl) {
        if (!paid) {
            System.out.println("alipay stand-in: order " + orderId + " (" + goodsName + ", " + price + ") not paid");
            unpaid();
            return;
        }
        System.out.println("alipay stand-in: order " + orderId + " (" + goodsName + ", " + price + ") paid");
        new Thread(() -> {
            try (InputStream in = new URL(callbackUrl + "?out_trade_no=" + URLEncoder.encode(orderId, StandardCharsets.UTF_8)
                    + "&total_fee=" + URLEncoder.encode(price, StandardCharsets.UTF_8) + "&trade_status=TRADE_SUCCESS").openStream()) {
                in.readAllBytes();
            } catch (Exception e) {
                System.out.println("alipay stand-in: callback failed: " + e);
            }
        }).start();
        // The listener hears of the payment at once, before the callback thread has reached the
        // game server.
        if (AlriTra.PURCHASE_LISTENER != null) {
            AlriTra.PURCHASE_LISTENER.onComplete(0, "onAlipayPaid");
        }
    }

    /**
     * Never pays, even when a test has set paid.
     */
    public void toPayWithPayData(String payData) {
        System.out.println("alipay stand-in: pay data " + payData + " not paid");
        unpaid();
    }

    private void unpaid() {
        if (AlriTra.PURCHASE_LISTENER != null) {
            AlriTra.PURCHASE_LISTENER.onComplete(-1, "onInstallAliCancel");
        }
    }
}
