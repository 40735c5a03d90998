/*
 * Wraps the Purchase SDK: init records the app ID and key, logs them, picks a skin from config,
 * then calls setAppInfo and init with a new IAPListener. thirdSDKPay proceeds only while isinit is
 * true; it pulls msgOrderCode, orderPlatformId and payType from the response and hands them to
 * pay, which calls Purchase.order on the UI thread. The order ID, pay type and activity live in
 * static fields exposed through getters. isinit is public and starts false; this class never sets
 * it, so payment stays blocked until outside code sets it. onPause and onResume forward to
 * MobileAgent once an activity is set.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.QueryOrder;
import com.alritra.gamesdk.util.SDKBufDir;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamecenter.android.AlriTraResponse;

import mm.purchasesdk.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class WeakChinaMobile {

    public static Activity _act = null;
    private static String _appID = null;
    private static String _appKey = null;

    /**
     * Both purchase and mListener are created in init and stay null until it runs.
     */
    public static Purchase purchase = null;
    public static IAPListener mListener = null;
    /**
     * 系统生成的订单号
     */
    private static String _orderID = null;

    /**
     * 支付结果回调通知地址
     */
    private static String _url = null;
    /**
     * 验证密钥
     */
    private static String _secretKey = null;
    /**
     * Unlike YDJD, no fallback is passed to optString, so every pay replaces this default even
     * when payType is absent.
     */
    public static String _paytype = "ydmm";
    private static String TAG = WeakChinaMobile.class.getSimpleName();
    public static boolean isinit = false;

    public static boolean isRealSDK() {
        return true;
    }

    public static String getOrderID() {
        return _orderID;
    }

    public static Activity getAct() {
        return _act;
    }

    public static String getUrl() {
        return _url;
    }

    public static String getSecretKey() {
        return _secretKey;
    }

    public static void init(Activity act, String appID, String appKey) {
        _act = act;
        _appID = appID;
        _appKey = appKey;
        SDKBufDir.writeConfigLog("ydmm config info: {weakChinaMobile_appID:" +
                _appID +
                " weakChinaMobile_appKey:" +
                _appKey +
                "}");
        mListener = new IAPListener();
        purchase = Purchase.getInstance();
        // skin starts at 1; only a config value of "2" or "3" changes it, so null or e.g. "4"
        // keeps 1.
        int skin = 1;

        // The null check comes first so the equals calls below cannot throw.
        if (null != ThirdSDKConfig.getStringData("weakChinaMobile_skin")) {
            if (ThirdSDKConfig.getStringData("weakChinaMobile_skin").equals("2")) {
                skin = 2;
            } else if (ThirdSDKConfig.getStringData("weakChinaMobile_skin")
                    .equals("3")) {
                skin = 3;
            }
        }
        // setAppInfo and init sit in separate try blocks, so a failure in the first still attempts
        // init; both failures are only printed.
        try {
            purchase.setAppInfo(appID, appKey, skin);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            purchase.init(_act, mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void thirdSDKPay(AlriTraResponse tyr) {
        // 未初始化完成时不发起支付
        if (isinit) {
            try {
                String result = tyr.getResult();
                JSONObject jo = new JSONObject(result).getJSONObject("result");
                String payCode = jo.getJSONObject("payData")
                        .getString("msgOrderCode");
                _orderID = jo.getString("orderPlatformId");
                _paytype = jo.optString("payType");

                SDKBufDir.writeConfigLog("ydmm pay info: {msgOrderCode:" +
                        payCode + "}");
                pay(payCode, _orderID);
            } catch (JSONException e) {
                ThirdSDKConfig.toastShow();
                Log.i("chinaModeJSON", "chinaModeJSON");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void pay(final String mPaycode, final String orderID) {
        // Set again here so that direct callers of pay also update the order ID the getters
        // return.
        _orderID = orderID;
        _act.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    // Orders one unit of the paycode, passing orderID and mListener to receive the
                    // result.
                    purchase.order(_act, mPaycode, 1, orderID, false,
                            mListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    // getOrderID reads the static field when the exception is handled, so a later
                    // pay call can change which order is queried.
                    if (AlriTra.isNewPay == true) {
                        SDKLog.d("china mobile exception", "start query "
                                + getOrderID());
                        QueryOrder queryorder = new QueryOrder();
                        queryorder
                                .queryOrderStatus(getOrderID(), _paytype);
                    }
                }

            }
        });

    }

    /**
     * Skips the MobileAgent call when init never ran.
     */
    public static void onPause() {
        if (_act != null) {
            MobileAgent.onPause(_act);
        }

    }

    public static void onResume() {
        if (_act != null) {
            MobileAgent.onResume(_act);
        }
    }
}
