/*
 * Configures server endpoints and device identity once, then runs account login, registration,
 * profile updates and payment for a game client through static calls. init fills the shared static
 * fields: base URLs, app and channel ids, hashed device id, CPU info and carrier type. Every later
 * request copies these into its parameter Bundle, so init must run before any other call. The web
 * flows (doLogin, doRegister, doPurchase) open dialog objects on a URL whose query string carries
 * those fields. The API flows post through asyncRequest on a background thread, and each
 * login-type response is saved in LOGIN_AUTH_INFO, which purchase and profile calls later parse
 * for the author code and user id.
 */
package com.alritra.gamecenter.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;

import com.alritra.gamecenter.android.alipay.AlipayApi;
import com.alritra.gamecenter.android.device.CMacAddr;
import com.alritra.gamecenter.android.device.CMacAddr2;
import com.alritra.jscall.SDKCmdLoginProcessor;
import com.alritra.jscall.SDKCmdStoreProcessor;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiGameType;
import com.xiaomi.gamecenter.sdk.entry.PayMode;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AlriTra {
    static {
        System.loadLibrary("nicai");
    }
    private static final String TAG = "AlriTra";
    private static final String ALRITRA_SERVER_RESULT = "{\"code\":-1,\"message\":\"Connect error.\"}";
    /**
     * Holds the dialog opened by the most recent doLogin or doRegister; each call replaces the
     * reference without touching the previous dialog.
     */
    public static AlriTraLoginObject loginDialog = null;
    /**
     * Holds the dialog opened by the most recent doPurchase, replaced on each call in the same
     * way.
     */
    public static AlriTraPurchaseObject purchaseObject = null;
    public static String PAY_TYPE = "noPay"; // 支付类型
    /**
     * init sets this to "alritra", and both purchase paths send it as payChannel.
     */
    public static String PAY_CHANNEL = "noPay";
    /**
     * Sent as phonenum by every request builder; it stays empty unless a caller assigns it.
     */
    public static String PHONE_NUMBER = ""; // 手机号码
    /**
     * Filled by init from the SIM operator code; when no listed code matches, it keeps its
     * previous value, which is empty on first use.
     */
    public static String PHONE_TYPE = ""; // 运营商类型(移动、 联通、电信)
    /**
     * Sent both as apiVer and, in several builders, as v; init always resets it to "2".
     */
    protected static String SDK_VERSION = "2"; // SDK版本号
    public static String APP_ID = ""; // 游戏应用ID
    public static String CLIENT_ID = ""; // 渠道商
    public static String AUTHOR_CODE = ""; // 授权码
    public static String ACCOUNT = ""; // 游戏用户
    public static int UID = 0; // 游戏用户ID
    /**
     * Set by init to the base64DesEncode of the MD5 MAC value from CMacAddr2; guest login relies
     * on it to identify the device.
     */
    public static String DEVICE_ID = ""; // 设备标识
    /**
     * Every request builder adds this as cpuid only when it is non-null and non-empty, so an empty
     * value simply omits the key.
     */
    public static String CPU_ID = "";
    // 登陆
    private static String LOGIN_URL = "";
    // 设置用户信息
    private static String SET_USERINFO_URL = "";
    // 支付
    private static String PURCHASE_URL = "";
    // 直接支付方法
    private static String STRAIGHT_PURCHASE_URL = "";
    /**
     * Set by doLogin and doRegister so other code can reach the caller's listener; the API login
     * methods call their own listener parameter instead.
     */
    public static LoginListener LOGIN_LISTENER = null;
    /**
     * Set by doPurchase and straightPurchase to the caller's listener; the purchase flows in this
     * class only store it.
     */
    public static PurchaseListener PURCHASE_LISTENER = null;
    /**
     * The Activity from init. processYYHMsg, both order callbacks and the file-based login use it
     * instead of their own context argument, so they need init to have run first.
     */
    public static Activity CONTEXT = null;
    private static String API_REGIST_URL = "";
    private static String API_LOGIN_URL = "";
    public static String API_GUEST_LOGIN_URL = "";
    private static String API_SNS_LOGIN_URL = "";
    private static String ALIPAY_CALLBACK_URL = "";
    /**
     * Raw result string of the last login, registration, SNS login or profile response. Later
     * calls parse it as a JSON object holding a result object with authorCode and userId; it is
     * overwritten even when the server code reports failure.
     */
    public static String LOGIN_AUTH_INFO = "";
    /**
     * The ORDER_ fields are set together by setOrder; ORDER_PRICE must be an integer string
     * because both purchase builders pass it to Integer.parseInt.
     */
    public static String ORDER_ID = "";
    public static String ORDER_PRICE = "";
    public static String ORDER_NAME = "";
    public static String ORDER_DESC = "";
    public static String ORDER_PICURL = "";

    /**
     * Base URLs for fallback requests; null means GetBacks returns null and requests get no
     * fallbacks.
     */
    protected static List<String> BACKUPURLS = null;
    protected static String NOTICE_LANGUAGE_1 = "您确定要关闭充值页面吗?";
    protected static String NOTICE_LANGUAGE_2 = "确定";
    protected static String NOTICE_LANGUAGE_3 = "取消";
    protected static String NOTICE_LANGUAGE_4 = "您确定要退出吗?";
    /**
     * Base prefix for every endpoint. init appends paths with no separator, so the value passed to
     * init must end with a slash.
     */
    private static String SERVER = "http://192.168.10.69:8443/";
    private static String PAYCALLBACK = "http://pay.example:8443/v1/pay/alipay/callback";
    private static Activity GB_ACTIVITY = null;
    private static String GB_CUSTSERV = "";
    /**
     * Name of the preferences file whose keys gb360MsgCallBack removes once the server confirms an
     * order.
     */
    private static String GB_SHARE_PREFERENCE = "";
    private static String GB_PAYCALLBACK_360MSG = "";

    public static Activity YYH_ACTIVITY = null;
    /**
     * Name of the preferences file whose keys are pending order ids; processYYHMsg replays each
     * key, and yyhMsgCallBack removes it on confirmation.
     */
    private static String YYH_SHARE_PREFERENCE = "";
    private static String YYH_PAYCALLBACK_MSG = "";

    /**
     * Builds every endpoint by plain concatenation: a server S gives S + "v2/loginByDevId" for
     * guest login and S + "sdk/pay/pay.html" for web purchase. isDebug switches AlriTraUtil
     * logging. Calling init again replaces all URLs and identity fields, but PHONE_TYPE is not
     * cleared.
     */
    public static void init(Activity context, String appId, String clientId,
                            boolean isDebug, String did, String server) {
        Log.i(TAG, "Init SDK:" + SDK_VERSION);
        SERVER = server;
        AlriTraUtil.ENABLE_LOG = isDebug;
        LOGIN_URL = SERVER + "sdk/login/login.html";
        PURCHASE_URL = SERVER + "sdk/pay/pay.html";
        STRAIGHT_PURCHASE_URL = SERVER + "v1/pay/straight";
        API_REGIST_URL = SERVER + "v2/register";
        API_LOGIN_URL = SERVER + "v2/loginByMail";
        API_SNS_LOGIN_URL = SERVER + "v2/loginBySnsId";
        API_GUEST_LOGIN_URL = SERVER + "v2/loginByDevId";
        SET_USERINFO_URL = SERVER + "v2/setuserinfo";
        PAYCALLBACK = SERVER + "v1/pay/alipay/callback";
        // The Alipay flows read ALIPAY_CALLBACK_URL, so it must follow the PAYCALLBACK assignment
        // above to pick up the new server.
        ALIPAY_CALLBACK_URL = PAYCALLBACK;
        CONTEXT = context;
        APP_ID = appId;
        CLIENT_ID = clientId;
        DEVICE_ID = AlriTraUtil.base64DesEncode(CMacAddr2.getins().getMd5MacAddress());
        CPU_ID = CMacAddr2.getins().GetCpuInfo();
        PAY_CHANNEL = "alritra";
        SDK_VERSION = "2";
        // The carrier lookup is skipped when the telephony service or the SIM operator string is
        // null. Codes are compared exactly; for example "46001" sets chinaUnion, and any unlisted
        // code leaves PHONE_TYPE unchanged.
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr != null) {
            String sim = telMgr.getSimOperator();
            if (sim != null) {
                // Three separate operator codes map to the same carrier type; the checks are
                // independent ifs, but at most one can match a given string.
                if (sim.equals("46000") || sim.equals("46002")
                        || sim.equals("46007"))
                    PHONE_TYPE = "chinaMobile";
                if (sim.equals("46001"))
                    PHONE_TYPE = "chinaUnion";
                if (sim.equals("46003"))
                    PHONE_TYPE = "chinaTelecom";
            }
        }
    }

    /**
     * Passes an empty did to the full overload.
     */
    public static void init(Activity context, String appId, String clientId,
                            boolean isDebug, String server) {
        init(context, appId, clientId, isDebug, "", server);
    }

    /**
     * Uses a fixed default server base, which also ends with a slash as the endpoint concatenation
     * requires.
     */
    public static void init(Activity context, String appId, String clientId,
                            boolean isDebug) {
        init(context, appId, clientId, isDebug, "", "http://game.example/");
    }

    public static String getServer() {
        return SERVER;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list affect every following
     * login request that consults GetBacks.
     */
    public static void SetBackupUrls(List<String> urls) {
        BACKUPURLS = urls;
    }

    /**
     * Replays every order id stored under YYH_SHARE_PREFERENCE with result 1. Keys are removed
     * only when the server's reply names them, so unconfirmed orders are sent again on the next
     * call. An empty store sends nothing.
     */
    public static void processYYHMsg() {
        SharedPreferences sp = CONTEXT.getSharedPreferences(
                YYH_SHARE_PREFERENCE, Activity.MODE_PRIVATE);
        Map<String, String> all = (Map<String, String>) sp.getAll();

        Set<String> keys = all.keySet();
        Log.i("alritra", ">>orderId count, " + all.size());
        for (String orderId : keys) {
            Log.i("alritra", ">>orderId, " + orderId);
            yyhMsgCallBack(orderId, 1);
        }
    }

    /**
     * Copies the arguments into a MiAppInfo and hands it to MiCommplatform.Init; no field of this
     * class is read or changed.
     */
    public static void initXiaoMi(Context ctx, int appId, String appKey,
                                  MiGameType type, PayMode mode, ScreenOrientation orie) {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        appInfo.setAppType(type);
        appInfo.setPayMode(mode);
        appInfo.setOrientation(orie);
        MiCommplatform.Init(ctx, appInfo);
    }

    /**
     * Opens the web login dialog on LOGIN_URL, with the identity fields and the orientation
     * encoded into the query string.
     */
    public static void doLogin(final Context context,
                               final boolean isOrientationLandscape,
                               final LoginListener loginListener) {
        LOGIN_LISTENER = loginListener;
        Bundle parameters = new Bundle();
        parameters.putString("appId", APP_ID);
        parameters.putString("clientId", CLIENT_ID);
        parameters.putString("deviceId", DEVICE_ID);
        parameters.putString("apiVer", SDK_VERSION);
        parameters.putString("phoneType", PHONE_TYPE);
        parameters.putString("phonenum", PHONE_NUMBER);
        // The orientation goes into the query string as the text "true" or "false".
        parameters.putString("dir", String.valueOf(isOrientationLandscape));
        if (CPU_ID != null && !CPU_ID.equals(""))
            parameters.putString("cpuid", CPU_ID);
        // Mirrors the same identity fields as JSON in SDKCmdLoginProcessor.juser. If a put throws,
        // the previous juser value stays in place.
        JSONObject juser = new JSONObject();
        try {
            juser.put("appId", APP_ID);
            juser.put("clientId", CLIENT_ID);
            juser.put("phoneType", PHONE_TYPE);
            juser.put("phonenum", PHONE_NUMBER);
            juser.put("deviceId", DEVICE_ID);
            juser.put("apiVer", SDK_VERSION);
            if (CPU_ID != null && !CPU_ID.equals(""))
                juser.put("cpuid", CPU_ID);
            SDKCmdLoginProcessor.juser = juser;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // AlriTraUtil.encodeUrl turns the Bundle into the query part appended after "?".
        String loginUrl = LOGIN_URL + "?" + AlriTraUtil.encodeUrl(parameters);
        AlriTraUtil.logd(TAG, loginUrl);
        AlriTraUtil.logd(TAG, "loginUrl = " + loginUrl);
        // The dialog is shown first, and the spinner is then built on that dialog's context and
        // given only a message; it is not shown here.
        loginDialog = new AlriTraLoginObject(context, loginUrl);
        loginDialog.show();
        loginDialog.mSpinner = new ProgressDialog(loginDialog.getContext());
        loginDialog.mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.mSpinner.setMessage("Loading...");
    }

    /**
     * Same web login dialog as doLogin, with v and register=1 added to the query; unlike doLogin,
     * it does not refresh SDKCmdLoginProcessor.juser.
     */
    public static void doRegister(final Context context,
                                  final boolean isOrientationLandscape,
                                  final LoginListener loginListener) {
        LOGIN_LISTENER = loginListener;
        Log.i("alritra", "doRegister");
        Bundle parameters = new Bundle();
        parameters.putString("appId", APP_ID);
        parameters.putString("clientId", CLIENT_ID);
        parameters.putString("phoneType", PHONE_TYPE);
        parameters.putString("phonenum", PHONE_NUMBER);
        parameters.putString("deviceId", DEVICE_ID);
        parameters.putString("apiVer", SDK_VERSION);
        if (CPU_ID != null && !CPU_ID.equals(""))
            parameters.putString("cpuid", CPU_ID);
        parameters.putString("dir", String.valueOf(isOrientationLandscape));
        parameters.putString("v", SDK_VERSION);
        parameters.putString("register", "1");
        String loginUrl = LOGIN_URL + "?" + AlriTraUtil.encodeUrl(parameters);
        AlriTraUtil.logd(TAG, loginUrl);
        AlriTraUtil.logd(TAG, "loginUrl = " + loginUrl);
        loginDialog = new AlriTraLoginObject(context, loginUrl);
        loginDialog.show();
        loginDialog.mSpinner = new ProgressDialog(loginDialog.getContext());
        loginDialog.mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.mSpinner.setMessage("Loading...");
    }

    /**
     * Reports an order result to GB_PAYCALLBACK_360MSG. The fields go both in the query string and
     * in the POST parameters. On success, the removed preference key is the server's echoed
     * result.orderPlatformId, not the orderId argument. Failures are only printed, so the entry
     * remains for a later retry.
     */
    public static void gb360MsgCallBack(final String orderId, final int result) {
        Bundle parameters = new Bundle();
        parameters.putString("platformOrderId", orderId);
        parameters.putInt("result", result);

        String callBack = GB_PAYCALLBACK_360MSG + "?" + AlriTraUtil.encodeUrl(parameters);

        asyncRequest(callBack, parameters, "POST", new RequestListener() {
            @Override
            public void onComplete(String response) {
                Log.i("alritra", ">>response, " + response);
                try {
                    JSONObject jorder = new JSONObject(response);
                    JSONObject jresult = jorder.getJSONObject("result");
                    // This local shadows the orderId parameter; the key removed below comes from
                    // the response.
                    String orderId = jresult.getString("orderPlatformId");

                    Log.i("alritra", ">> remove order " + orderId);

                    SharedPreferences sp = CONTEXT.getSharedPreferences(
                            GB_SHARE_PREFERENCE, Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.remove(orderId);
                    // commit writes synchronously, which is acceptable here because this runs on
                    // the request's background thread.
                    editor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIOException(IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException e) {
                e.printStackTrace();
            }

            @Override
            public void onMalformedURLException(MalformedURLException e) {
                e.printStackTrace();
            }
        }, null);
    }

    /**
     * Same confirm-and-remove flow as gb360MsgCallBack, but it posts to YYH_PAYCALLBACK_MSG and
     * removes the key from YYH_SHARE_PREFERENCE.
     */
    public static void yyhMsgCallBack(final String orderId, final int result) {
        Bundle parameters = new Bundle();
        parameters.putString("platformOrderId", orderId);
        parameters.putInt("result", result);

        String callBack = YYH_PAYCALLBACK_MSG + "?" + AlriTraUtil.encodeUrl(parameters);

        asyncRequest(callBack, parameters, "POST", new RequestListener() {
            @Override
            public void onComplete(String response) {
                Log.i("alritra", ">>response, " + response);
                try {
                    JSONObject jorder = new JSONObject(response);
                    JSONObject jresult = jorder.getJSONObject("result");
                    String orderId = jresult.getString("orderPlatformId");

                    Log.i("alritra", ">> remove order " + orderId);

                    SharedPreferences sp = CONTEXT.getSharedPreferences(
                            YYH_SHARE_PREFERENCE, Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.remove(orderId);
                    editor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIOException(IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException e) {
                e.printStackTrace();
            }

            @Override
            public void onMalformedURLException(MalformedURLException e) {
                e.printStackTrace();
            }
        }, null);
    }

    /**
     * 直接调支付方法
     *
     * @param context
     * @param appInformation 附加的参数1
     * @param payType        充值的类型
     * @param prodId         商品的ID
     * @param listener       返回充值的结果
     */
    public static void straightPurchase(Context context,
                                        String appInformation, String payType, String prodId,
                                        PurchaseListener listener) {
        // Sends a purchase straight to STRAIGHT_PURCHASE_URL without opening a dialog, then hands
        // the response to the configured third-party pay SDK.
        PURCHASE_LISTENER = listener;
        Bundle parameters = new Bundle();
        AlriTraUtil.logd(TAG, "LOGIN_AUTH_INFO read");
        String authorInfo = "";
        try {
            // With no prior login, or with a malformed LOGIN_AUTH_INFO, the JSONException leaves
            // authorInfo empty and the request is still sent. For example,
            // {"result":{"authorCode":"abc","userId":42}} yields
            // {"authcode":"abc","uid":42,"account":""}.
            JSONObject jobj = new JSONObject(LOGIN_AUTH_INFO)
                    .getJSONObject("result");
            String authCode = jobj.getString("authorCode");
            String uid = String.valueOf(jobj.getInt("userId"));
            authorInfo = "{\"authcode\":\"" + authCode + "\",\"uid\":" + uid
                    + ",\"account\":\"\"}";
            AlriTraUtil.logd(TAG, "authorInfo built, uid = " + uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        parameters.putString("authInfo", authorInfo);
        parameters.putString("appInfo", appInformation);
        parameters.putString("appId", APP_ID);
        parameters.putString("clientId", CLIENT_ID);

        parameters.putString("deviceId", DEVICE_ID);
        parameters.putString("apiVer", SDK_VERSION);
        if (CPU_ID != null && !CPU_ID.equals(""))
            parameters.putString("cpuid", CPU_ID);
        // The orientation is always sent as false on this path.
        parameters.putString("dir", String.valueOf(false));
        parameters.putString("v", SDK_VERSION);

        parameters.putString("orderId", ORDER_ID);
        // An empty or non-numeric ORDER_PRICE makes parseInt throw NumberFormatException before
        // any request is made, so setOrder must come first.
        parameters.putInt("orderPrice", Integer.parseInt(ORDER_PRICE));
        parameters.putString("orderDesc", ORDER_DESC);
        parameters.putString("orderPicUrl", ORDER_PICURL);
        parameters.putString("orderName", ORDER_NAME);

        parameters.putString("payChannel", PAY_CHANNEL);
        parameters.putString("payType", payType);

        parameters.putString("prodId", prodId);

        parameters.putString("phonenum", PHONE_NUMBER);
        parameters.putString("phoneType", PHONE_TYPE);

        String purchaseUrl = STRAIGHT_PURCHASE_URL + "?" + AlriTraUtil.encodeUrl(parameters);

        asyncRequest(purchaseUrl, parameters, "POST", new RequestListener() {

            // Network failures are dropped: none of these handlers calls PURCHASE_LISTENER or the
            // pay SDK.
            @Override
            public void onIOException(IOException e) {
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException e) {
            }

            @Override
            public void onMalformedURLException(MalformedURLException e) {
            }

            @Override
            public void onComplete(String response) {
                // The body is wrapped in AlriTraResponse, and only its result string is inspected
                // here.
                AlriTraResponse tyr = new AlriTraResponse(response);
                String result = tyr.getResult();

                // 只有返回了payType才交给第三方支付SDK
                try {
                    // getString throws when payType is absent, so in that case the exception is
                    // logged and ThirdSDKConfig.thirdPaySDK.pay is never reached.
                    JSONObject jobj = new JSONObject(result)
                            .getJSONObject("result");
                    String payType = jobj.getString("payType");
                    if (payType != null) {
                        ThirdSDKConfig.thirdPaySDK.pay(tyr);
                    }
                } catch (JSONException e) {
                    Log.i("straightPurchase faild", "JSONObject faild");
                }
            }
        }, null);

    }

    /**
     * Opens the web purchase dialog on PURCHASE_URL with auth, identity and order fields in the
     * query. It also publishes JSON copies for SDKCmdStoreProcessor.
     */
    public static void doPurchase(final Context context,
                                  String appInformation, final boolean isOrientationLandscape,
                                  PurchaseListener purchaseListener) {
        PURCHASE_LISTENER = purchaseListener;

        Bundle parameters = new Bundle();
        AlriTraUtil.logd(TAG, "LOGIN_AUTH_INFO read");
        String authorInfo = "";
        // Declared outside the try so the parsed author code can also be placed into juser below;
        // it stays empty if parsing fails.
        String authCode = "";
        try {
            JSONObject jobj = new JSONObject(LOGIN_AUTH_INFO)
                    .getJSONObject("result");
            authCode = jobj.getString("authorCode");
            String uid = String.valueOf(jobj.getInt("userId"));
            authorInfo = "{\"authcode\":\"" + authCode + "\",\"uid\":" + uid
                    + ",\"account\":\"\"}";
            AlriTraUtil.logd(TAG, "authorInfo built, uid = " + uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        parameters.putString("authInfo", authorInfo);
        parameters.putString("appInfo", appInformation);

        parameters.putString("appId", APP_ID);
        parameters.putString("clientId", CLIENT_ID);
        parameters.putString("phoneType", PHONE_TYPE);
        parameters.putString("phonenum", PHONE_NUMBER);
        parameters.putString("deviceId", DEVICE_ID);
        parameters.putString("apiVer", SDK_VERSION);
        if (CPU_ID != null && !CPU_ID.equals(""))
            parameters.putString("cpuid", CPU_ID);
        parameters.putString("dir", String.valueOf(isOrientationLandscape));
        parameters.putString("v", SDK_VERSION);

        parameters.putString("orderId", ORDER_ID);
        // Throws NumberFormatException for a non-integer ORDER_PRICE before the dialog opens.
        parameters.putInt("orderPrice", Integer.parseInt(ORDER_PRICE));
        parameters.putString("orderDesc", ORDER_DESC);
        parameters.putString("orderPicUrl", ORDER_PICURL);
        parameters.putString("orderName", ORDER_NAME);

        parameters.putString("payChannel", PAY_CHANNEL);

        // jargs is published before juser is filled, so a JSONException while building juser
        // leaves a new jargs paired with the previous juser.
        JSONObject jargs = new JSONObject();
        JSONObject juser = new JSONObject();
        try {
            jargs.put("dir", String.valueOf(isOrientationLandscape));
            jargs.put("appInfo", appInformation);
            jargs.put("orderId", ORDER_ID);
            jargs.put("orderName", ORDER_NAME);
            jargs.put("orderPrice", Integer.parseInt(ORDER_PRICE));
            jargs.put("orderDesc", ORDER_DESC);
            jargs.put("orderPicUrl", ORDER_PICURL);
            jargs.put("payChannel", PAY_CHANNEL);
            jargs.put("phonenum", PHONE_NUMBER);
            jargs.put("phoneType", PHONE_TYPE);
            SDKCmdStoreProcessor.jargs = jargs;
            juser.put("authInfo", authorInfo);
            juser.put("authorCode", authCode);
            juser.put("clientId", CLIENT_ID);
            juser.put("gameId", APP_ID);
            juser.put("deviceId", DEVICE_ID);
            juser.put("apiVer", SDK_VERSION);
            if (CPU_ID != null && !CPU_ID.equals(""))
                juser.put("cpuid", CPU_ID);
            SDKCmdStoreProcessor.juser = juser;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String purchaseUrl = PURCHASE_URL + "?" + AlriTraUtil.encodeUrl(parameters);
        AlriTraUtil.logd(TAG, PURCHASE_URL);
        // Replaces any earlier purchase dialog reference and shows the new one immediately.
        purchaseObject = new AlriTraPurchaseObject(context, purchaseUrl);
        purchaseObject.show();
    }

    /**
     * Maps each backup base to the same path as the given endpoint by comparing full URL strings.
     * For example, BACKUPURLS ["A/","B/"] with API_GUEST_LOGIN_URL gives
     * ["A/v2/loginByDevId","B/v2/loginByDevId"]. It returns null when no backups were set.
     */
    public static List<String> GetBacks(String url) {
        List<String> backs = null;
        if (BACKUPURLS != null) {
            backs = new ArrayList<String>();
            String end = null;
            if (url.equals(API_LOGIN_URL))
                end = "v2/loginByMail";
            else if (url.equals(API_GUEST_LOGIN_URL))
                end = "v2/loginByDevId";
            else if (url.equals(API_SNS_LOGIN_URL))
                end = "v2/loginBySnsId";

            int size = BACKUPURLS.size();
            for (int n = 0; n < size; n++)
                backs.add(BACKUPURLS.get(n) + end);
        }
        return backs;
    }

    /**
     * Logs in with saved credentials when any are found, and otherwise falls back to guest login.
     * Stored JSON needs mail and md5Pass keys.
     */
    public static void login(final Context context,
                             final LoginListener loginListener) {
        String d_mail = "";
        String d_md5Pass = "";

        String data_path = CONTEXT.getApplicationContext().getFilesDir()
                .getAbsolutePath();
        try {
            File file = new File(data_path, "alritra_account");
            // The file in the app's internal files directory takes precedence; the external path
            // is consulted only when that file is absent.
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                int length = (int) file.length();
                byte[] temp = new byte[length];
                in.read(temp, 0, length);
                in.close();

                // The bytes are decoded as UTF-8 before JSON parsing.
                String config = EncodingUtils.getString(temp, "utf-8");

                JSONObject jconfig = new JSONObject(config);
                d_mail = jconfig.getString("mail");
                d_md5Pass = jconfig.getString("md5Pass");
            } else {
                // The fallback path is externalFilesDir/alritra.com/<package
                // name>/alritra_account, and each level is checked for existence in turn.
                File sd = new File(CONTEXT.getExternalFilesDir(null),
                        "alritra.com");
                if (sd.exists()) {
                    File sd_package = new File(sd.getAbsolutePath(), CONTEXT
                            .getApplicationContext().getPackageName());
                    if (sd_package.exists()) {
                        File sd_file = new File(sd_package.getAbsoluteFile(),
                                "alritra_account");
                        if (sd_file.exists()) {
                            FileInputStream in = new FileInputStream(sd_file);
                            int length = (int) sd_file.length();
                            byte[] temp = new byte[length];
                            in.read(temp, 0, length);
                            in.close();

                            String config = EncodingUtils.getString(temp,
                                    "utf-8");

                            JSONObject jconfig = new JSONObject(config);
                            d_mail = jconfig.getString("mail");
                            d_md5Pass = jconfig.getString("md5Pass");
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty mail value selects guest login; otherwise the stored md5Pass is sent as the
        // password.
        if (d_mail.equals(""))
            guestLogin(context, loginListener);
        else
            login(context, d_mail, d_md5Pass, loginListener);
    }

    /**
     * Posts the email and password as given to API_LOGIN_URL, with backup endpoints from GetBacks.
     */
    public static void login(final Context context, String account,
                             String password, final LoginListener loginListener) {

        Bundle parameters = new Bundle();
        parameters.putString("email", account);
        parameters.putString("password", password);
        parameters.putString("appId", APP_ID);
        parameters.putString("clientId", CLIENT_ID);
        parameters.putString("deviceId", DEVICE_ID);
        parameters.putString("apiVer", SDK_VERSION);
        parameters.putString("phoneType", PHONE_TYPE);
        parameters.putString("phonenum", PHONE_NUMBER);
        if (CPU_ID != null && !CPU_ID.equals(""))
            parameters.putString("cpuid", CPU_ID);
        parameters.putString("v", SDK_VERSION);
        Log.d(TAG, ">>>call login func...");
        // Null when SetBackupUrls was never called.
        List<String> backs = GetBacks(API_LOGIN_URL);

        asyncRequest(API_LOGIN_URL, parameters, "POST", new RequestListener() {

            @Override
            public void onComplete(String response) {
                AlriTraResponse tyr = new AlriTraResponse(response);
                int code = tyr.getCode();
                String message = tyr.getMessage();
                String result = tyr.getResult();
                // LOGIN_AUTH_INFO is assigned before the listener runs, so the listener can start
                // a purchase straight away using this login.
                LOGIN_AUTH_INFO = result;
                loginListener.onComplete(code, message, result);
            }

            @Override
            public void onIOException(IOException ex) {
                // Local failures map to fixed codes (-2 for IO, -3 for file not found, -4 for a
                // malformed URL) with a null result, and LOGIN_AUTH_INFO is left unchanged.
                loginListener.onComplete(-2, ex.getMessage(), null);
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException ex) {
                loginListener.onComplete(-3, ex.getMessage(), null);
            }

            @Override
            public void onMalformedURLException(MalformedURLException ex) {
                loginListener.onComplete(-4, ex.getMessage(), null);
            }
        }, backs);
    }

    /**
     * Posts a registration to API_REGIST_URL with no backups. The channel id goes under the key
     * client, where the other calls use clientId. A completed response replaces LOGIN_AUTH_INFO
     * just as login does.
     */
    public static void regist(final Context context, String account,
                              String password, final LoginListener loginListener) {

        Bundle parameters = new Bundle();
        parameters.putString("email", account);
        parameters.putString("password", password);
        parameters.putString("appId", APP_ID);
        parameters.putString("client", CLIENT_ID);
        parameters.putString("phoneType", PHONE_TYPE);
        parameters.putString("phonenum", PHONE_NUMBER);
        parameters.putString("deviceId", DEVICE_ID);
        parameters.putString("apiVer", SDK_VERSION);
        if (CPU_ID != null && !CPU_ID.equals(""))
            parameters.putString("cpuid", CPU_ID);

        asyncRequest(API_REGIST_URL, parameters, "POST", new RequestListener() {

            @Override
            public void onComplete(String response) {
                AlriTraResponse tyr = new AlriTraResponse(response);
                int code = tyr.getCode();
                String message = tyr.getMessage();
                String result = tyr.getResult();
                LOGIN_AUTH_INFO = result;
                loginListener.onComplete(code, message, result);
            }

            @Override
            public void onIOException(IOException ex) {
                loginListener.onComplete(-2, ex.getMessage(), null);
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException ex) {
                loginListener.onComplete(-3, ex.getMessage(), null);
            }

            @Override
            public void onMalformedURLException(MalformedURLException ex) {
                loginListener.onComplete(-4, ex.getMessage(), null);
            }
        }, null);
    }

    /**
     * Logs in by DEVICE_ID alone through API_GUEST_LOGIN_URL with backups, sending gameId as the
     * fixed string "0".
     */
    public static void guestLogin(final Context context,
                                  final LoginListener loginListener) {
        Bundle parameters = new Bundle();
        // 应用ID
        parameters.putString("appId", APP_ID);
        // 渠道ID
        parameters.putString("clientId", CLIENT_ID);
        // 设备标识ID
        parameters.putString("deviceId", DEVICE_ID);
        // API版本号
        parameters.putString("apiVer", SDK_VERSION);
        // 电话类型
        parameters.putString("phoneType", PHONE_TYPE);
        // 电话号码
        parameters.putString("phonenum", PHONE_NUMBER);

        // 设备唯一识别信息
        CMacAddr.getins().getMd5MacAddress();
        // The getMd5MacAddress call just above refreshes errCode and errString on the CMacAddr
        // instance, so it must stay before these reads.
        parameters.putInt("devCode", CMacAddr.getins().errCode);
        parameters.putString("devErrStr", CMacAddr.getins().errString);
        if (CPU_ID != null && !CPU_ID.equals(""))
            parameters.putString("cpuid", CPU_ID);
        // 游戏ID
        parameters.putString("gameId", "0");
        Log.d(TAG, "post's content is " + parameters.toString());
        Log.d(TAG, "post's url is " + API_GUEST_LOGIN_URL);
        List<String> backs = GetBacks(API_GUEST_LOGIN_URL);
        asyncRequest(API_GUEST_LOGIN_URL, parameters, "POST",
                new RequestListener() {

                    @Override
                    public void onComplete(String response) {
                        AlriTraResponse tyr = new AlriTraResponse(response);
                        int code = tyr.getCode();
                        String message = tyr.getMessage();
                        String result = tyr.getResult();
                        LOGIN_AUTH_INFO = result;
                        loginListener.onComplete(code, message, result);
                    }

                    @Override
                    public void onIOException(IOException ex) {
                        loginListener.onComplete(-2, ex.getMessage(), null);
                    }

                    @Override
                    public void onFileNotFoundException(
                            FileNotFoundException ex) {
                        loginListener.onComplete(-3, ex.getMessage(), null);
                    }

                    @Override
                    public void onMalformedURLException(
                            MalformedURLException ex) {
                        loginListener.onComplete(-4, ex.getMessage(), null);
                    }
                }, backs);
    }

    /**
     * Logs in with an external SNS id, which is sent through AlriTraUtil.base64DesEncode as snsId;
     * gameId carries APP_ID here.
     */
    public static void snsLogin(final Context context, String snsId,
                                final LoginListener loginListener) {
        Bundle parameters = new Bundle();
        String s = AlriTraUtil.base64DesEncode(snsId);
        // 应用Id
        parameters.putString("appId", APP_ID);
        // 渠道Id
        parameters.putString("clientId", CLIENT_ID);
        // 电话类型
        parameters.putString("phoneType", PHONE_TYPE);
        // 电话号码
        parameters.putString("phonenum", PHONE_NUMBER);
        // 设备Id
        parameters.putString("deviceId", DEVICE_ID);
        // API版本号
        parameters.putString("apiVer", SDK_VERSION);
        if (CPU_ID != null && !CPU_ID.equals(""))
            parameters.putString("cpuid", CPU_ID);
        // 游戏ID
        parameters.putString("gameId", APP_ID);
        parameters.putString("snsId", s);

        Log.d(TAG, "login params :" + parameters.toString());
        List<String> backs = GetBacks(API_SNS_LOGIN_URL);
        asyncRequest(API_SNS_LOGIN_URL, parameters, "POST",
                new RequestListener() {

                    @Override
                    public void onComplete(String response) {
                        Log.d(TAG, "loginbyDeviceID succ!");
                        AlriTraResponse tyr = new AlriTraResponse(response);

                        int code = tyr.getCode();
                        String message = tyr.getMessage();
                        String result = tyr.getResult();

                        LOGIN_AUTH_INFO = result;
                        loginListener.onComplete(code, message, result);
                    }

                    @Override
                    public void onIOException(IOException ex) {
                        loginListener.onComplete(-2, ex.getMessage(), null);
                    }

                    @Override
                    public void onFileNotFoundException(
                            FileNotFoundException ex) {
                        loginListener.onComplete(-3, ex.getMessage(), null);
                    }

                    @Override
                    public void onMalformedURLException(
                            MalformedURLException ex) {
                        loginListener.onComplete(-4, ex.getMessage(), null);
                    }
                }, backs);
    }

    /**
     * Updates the player's profile with sex sent as a decimal string and authInfo built from
     * LOGIN_AUTH_INFO. The response result replaces LOGIN_AUTH_INFO, so later purchases parse this
     * response for authorCode and userId.
     */
    public static void setUserInfo(final Context context, String nick,
                                   int sex, String picUrl, String address,
                                   final LoginListener loginListener) {
        Bundle parameters = new Bundle();

        // 应用ID
        parameters.putString("appId", APP_ID);
        // 渠道ID
        parameters.putString("clientId", CLIENT_ID);
        // 电话类型
        parameters.putString("phoneType", PHONE_TYPE);
        // 电话号码
        parameters.putString("phonenum", PHONE_NUMBER);
        // 设备标识ID
        parameters.putString("deviceId", DEVICE_ID);
        // API版本号
        parameters.putString("apiVer", SDK_VERSION);
        if (CPU_ID != null && !CPU_ID.equals(""))
            parameters.putString("cpuid", CPU_ID);

        parameters.putString("name", nick);
        parameters.putString("sex", "" + sex);
        parameters.putString("picUrl", picUrl);
        parameters.putString("address", address);

        String authorInfo = "";
        try {
            // Same parse as in the purchase paths; with no prior login, authInfo is sent empty.
            JSONObject jobj = new JSONObject(LOGIN_AUTH_INFO)
                    .getJSONObject("result");
            String authCode = jobj.getString("authorCode");
            String uid = String.valueOf(jobj.getInt("userId"));
            authorInfo = "{\"authcode\":\"" + authCode + "\",\"uid\":" + uid
                    + ",\"account\":\"\"}";
            AlriTraUtil.logd(TAG, "authorInfo built, uid = " + uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameters.putString("authInfo", authorInfo);

        asyncRequest(SET_USERINFO_URL, parameters, "POST",
                new RequestListener() {

                    @Override
                    public void onComplete(String response) {
                        AlriTraResponse tyr = new AlriTraResponse(response);

                        int code = tyr.getCode();
                        String message = tyr.getMessage();
                        String result = tyr.getResult();

                        LOGIN_AUTH_INFO = result;
                        loginListener.onComplete(code, message, result);
                    }

                    @Override
                    public void onIOException(IOException ex) {
                        loginListener.onComplete(-2, ex.getMessage(), null);
                    }

                    @Override
                    public void onFileNotFoundException(
                            FileNotFoundException ex) {
                        loginListener.onComplete(-3, ex.getMessage(), null);
                    }

                    @Override
                    public void onMalformedURLException(
                            MalformedURLException ex) {
                        loginListener.onComplete(-4, ex.getMessage(), null);
                    }
                }, null);
    }

    /**
     * Stores the order fields without checking them; the price is only parsed when a purchase is
     * built.
     */
    public static void setOrder(String orderId, String price, String name,
                                String desc, String picUrl) {
        ORDER_ID = orderId;
        ORDER_PRICE = price;
        ORDER_NAME = name;
        ORDER_DESC = desc;
        ORDER_PICURL = picUrl;
    }

    /**
     * Runs each request on its own new thread, so every RequestListener callback runs off the UI
     * thread. An empty URL returns without calling any callback, leaving the caller waiting.
     */
    public static void asyncRequest(final String requestUrl,
                                    final Bundle parameters, final String httpMethod,
                                    final RequestListener requestListener, final List<String> backups) {
        if (requestUrl.equals("")) {
            AlriTraUtil.logd(TAG, ":Async request url is empty.");
            return;
        }

        new Thread() {

            @Override
            public void run() {
                try {
                    // openUrl receives the backup list and decides how it is used; the fourth
                    // argument is passed as an empty string.
                    String resp = AlriTraUtil.openUrl(requestUrl, httpMethod, parameters,
                            "", backups);
                    requestListener.onComplete(resp);
                } catch (FileNotFoundException ex) {
                    AlriTraUtil.logd(TAG, ":onFileNotFoundException:" + ex.getMessage());
                    requestListener.onFileNotFoundException(ex);
                } catch (MalformedURLException ex) {
                    AlriTraUtil.logd(TAG, ":MalformedURLException:" + ex.getMessage());
                    requestListener.onMalformedURLException(ex);
                } catch (IOException ex) {
                    AlriTraUtil.logd(TAG, ":IOException:" + ex.getMessage());
                    requestListener.onIOException(ex);
                }
            }
        }.start();
    }

    /**
     * For each request, exactly one of these methods is called from the background thread, either
     * with the raw body or with the exception.
     */
    public interface RequestListener {

        public void onComplete(String response);

        public void onIOException(IOException e);

        public void onFileNotFoundException(FileNotFoundException e);

        public void onMalformedURLException(MalformedURLException e);

    }

    /**
     * code is the server's code from AlriTraResponse, or -2, -3 or -4 for local failures, in which
     * case result is null.
     */
    public interface LoginListener {

        public void onComplete(int code, String message, String result);

    }

    /**
     * Stored in PURCHASE_LISTENER by both purchase entry points.
     */
    public interface PurchaseListener {

        public void onComplete(int code, String message);

    }

    /**
     * Context must be an Activity, or the cast throws ClassCastException. The payment starts on
     * the UI thread, so this can be called from asyncRequest callbacks. The server callback is
     * ALIPAY_CALLBACK_URL from init.
     */
    public static void alipayPurchase(final Context context,
                                      final String orderId, final String goodsName, final String price) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlipayApi api = new AlipayApi(context);
                api.toPay(orderId, goodsName, price, ALIPAY_CALLBACK_URL);
            }
        });
    }

    /**
     * Same UI-thread hand-off as alipayPurchase, but it passes a ready-made payData string rather
     * than order fields.
     */
    public static void alipay360Purchase(final Context context,
                                         final String payData) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlipayApi api = new AlipayApi(context);
                api.toPayWithPayData(payData);
            }
        });
    }
}
