/*
 * Stand-in for the Alipay payment client that the old facade's AlipayApi drives (Alipay is a
 * billing service and is not rebuilt). It answers unpaid: the Alipay client is not installed and
 * the install is declined, which the purchase listener gets as "onInstallAliCancel".
 */
package com.alritra.gamecenter.android.alipay;

import android.content.Context;

import com.alritra.gamecenter.android.AlriTra;

public class AlipayApi {

    private final Context context;

    public AlipayApi(Context context) {
        this.context = context;
    }

    public void toPay(String orderId, String goodsName, String price, String callbackUrl) {
        System.out.println("alipay stand-in: order " + orderId + " (" + goodsName + ", " + price + ") not paid");
        unpaid();
    }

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
