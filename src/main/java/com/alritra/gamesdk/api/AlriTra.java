/*
 * Acts as the static front door of a game SDK. init stores the host Activity, app and client ids,
 * device fingerprints and the server base, and builds the v1 endpoint URLs. After that, the login,
 * account, friend, rank, payment and forum calls either delegate to helper classes or open
 * AlriTraMainActivity through an Intent action. All state is static, so each kind of caller
 * listener has one slot: a newer call replaces it, and helper screens read it back through the
 * getters. Lifecycle hooks match substrings of the client id and forward events to the third-party
 * SDK objects that ThirdSDKConfig holds.
 */
package com.alritra.gamesdk.api;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.DuoKu;
import com.alritra.gamecenter.android.third.MaoPao;
import com.alritra.gamecenter.android.third.WoStore;
import com.alritra.gamecenter.android.third.YDJD;
import com.alritra.gamecenter.android.third.YYduowan;
import com.alritra.gamecenter.android.thirdSDK.ThirdSDK;
import com.alritra.gamesdk.activity.AlriTraDiamond;
import com.alritra.gamesdk.activity.AlriTraFriend;
import com.alritra.gamesdk.activity.AlriTraGuestLoginActivity;
import com.alritra.gamesdk.activity.AlriTraLogin;
import com.alritra.gamesdk.activity.AlriTraMainActivity;
import com.alritra.gamesdk.activity.AlriTraOneKeyLogin;
import com.alritra.gamesdk.activity.AlriTraPay;
import com.alritra.gamesdk.activity.AlriTraPlatformUserInfo;
import com.alritra.gamesdk.activity.AlriTraUpgrade;
import com.alritra.gamesdk.activity.AlriTraUpgradeNoAlert;
import com.alritra.gamesdk.alipay.PartnerConfig;
import com.alritra.gamecenter.android.AlriTraClientID;
import com.alritra.gamesdk.config.AlriTraConfig;
import com.alritra.gamesdk.config.AlriTraInterface;
import com.alritra.gamesdk.config.AlriTraServer;
import com.alritra.gamesdk.model.PlatformUserInfo;
import com.alritra.gamesdk.model.SMSVerifyCode;
import com.alritra.gamesdk.push.TYPushManager;
import com.alritra.gamesdk.util.ActionRecord;
import com.alritra.gamesdk.util.AppIdRelation;
import com.alritra.gamesdk.util.CFloatCrossWnd;
import com.alritra.gamesdk.util.CMacAddr2;
import com.alritra.gamesdk.util.CAlritraLogSystem;
import com.alritra.gamesdk.util.CUserInfo;
import com.alritra.gamesdk.util.Http;
import com.alritra.gamesdk.util.SDKBufDir;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamesdk.util.SDKToast;
import com.alritra.game.tools.CValid;
import com.alritra.gamesdk.util.AlriTraDB;
import com.alritra.gamesdk.util.AlriTraLocation;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.util.Util;
import com.alritra.gamesdk.view.ddzService.DdzServiceTabsView;
import com.alritra.gamesdk.view.hallPay.HallPayDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state: every field and method is static. The process therefore serves one host
 * Activity and keeps one active listener of each kind at a time.
 */
public class AlriTra {

    private static final String TAG = "AlriTra";

    /**
     * Host Activity from init. It is the context for Intents, UI-thread posts, dialogs and
     * broadcast registration, and onCreate replaces it for some client ids. It is null before
     * init, so the methods that post to it or start screens cannot work until init has run.
     */
    private static Activity _act = null;
    /**
     * Starts as the Activity passed to init and afterwards changes only through setCurrentAct.
     */
    private static Activity _currentAct = null;// 这个才是当前的activity
    private static Dialog _currentDialog = null;
    /**
     * Set by init and returned by getAppId; 0 until then. Values below 10000 also make init start
     * the push service.
     */
    private static int _appId = 0;
    /**
     * Must be non-null when init runs, because init calls contains on it to choose the account
     * database file.
     */
    private static String _clientId = null;
    private static String _device = null;
    private static String _phoneType = null;
    public static String _deviceResponse = null;
    private static String _cpuId = null;
    /**
     * Fixed by init to "alritra"; getPayChannel returns it.
     */
    private static String _payChannel = null;
    private static String _deviceName = null;
    /**
     * Returned unchanged by getVersion.
     */
    private static String SDK_VERSION = "2";
    public static String _mac = null;

    public static String _IMEI = null;
    public static String _ICCID = null;
    public static String _realName = "";
    public static String _userName = "";
    public static String _avatar = "";
    public static String _appName = "";
    private static String _bindmobile = "";     //绑定的手机号
    private static String _bindemail = "";
    /**
     * Placed in the init log, the config log and every purchase log line, so those records show
     * which SDK source produced them.
     */
    public static String svninfo = "$Id: AlriTra.java 4947 2015-07-10 04:47:07Z devuser $";
    /**
     * Built once in init against the init Activity and shared by dialogShow, dialogClose and the
     * getPayType callbacks. Calling those before init dereferences null.
     */
    private static ProgressDialog progressDialog;
    /**
     * Gate that lets only one pay screen open at a time. payDiamond, consumeDiamond and
     * buyCoinDirect clear it before opening a screen. In this class only the hall pay cancel
     * button sets it back to true.
     */
    public static boolean canShowPayView = true;
    public static boolean isShowLoginToast = false;

    public static String _androidId = null;

    /**
     * One slot per callback kind. Each public entry point overwrites its own slot, and the SDK
     * screens fetch the current value through the matching getter, so only the latest caller's
     * listener is ever reached.
     */
    private static LoginListener _loginListener = null;
    public static HttpRequestListener _httpListener = null;
    private static guestUpgradeListener _guestUpgradeListener = null;
    private static userEditPasswordListener _userEditPasswordListener = null;
    private static showForumListener _showForumListener = null;
    private static PurchaseListener _purchaseListener = null;
    private static UserActionCallback _userActionListener = null;
    private static CAlritraLogSystem _alritraLogSystem = null;
    private static DanjiPurchaseListener _danjipurchaseListener = null;
    private static ReportUserListener _reportUserListener = null;

    /**
     * Filled by reportLBS just before the location request starts; each call replaces the previous
     * callback.
     */
    public static AlritraCallback lbsCallback = null;

    /**
     * Set by registerHomeKeyReceiver and cleared by unregisterHomeKeyReceiver, which uses it to
     * know whether there is anything to unregister.
     */
    static HomeKeyEventBroadCastReceiver homeKeyReceiver = null;
    public static AlriTraMainActivity payAct = null;

    public static PlatformUserInfo platformUserInfo = null;

    /**
     * Recreated by each init call, with the init Activity at index 0.
     */
    public static List<Activity> stackList = null;

    public static boolean isOpenFloatCrossWnd = false;

    /**
     * Base URL for every endpoint. init overwrites it with its server argument before any URL is
     * built, so this initial value only matters to code that reads it before init.
     */
    public static String SERVER = "http://server.example/";

    /**
     * This field and the URL fields below stay null until init calls initV1SDKServer, which joins
     * SERVER with a fixed path. SERVER therefore needs a trailing slash for each joined path to be
     * well formed.
     */
    public static String API_LOGIN_PHONE_URL = null;

    public static String API_LOGIN_EMAIL_URL = null;

    public static String API_LOGIN_ALRITRA_URL = null;

    public static String API_REGISTER_GUEST_URL = null;

    public static String API_REGISTER_EMAIL_URL = null;

    public static String API_REGISTER_PHONE_URL = null;

    public static String API_REGISTER_ONE_KEY_URL = null;

    public static String API_CHANGE_GUEST_PASSWORD_URL = null;

    public static String API_CHANGE_USER_PASSWORD_URL = null;

    public static String API_ACCOUNT_DEVICE_URL = null;

    public static String API_PAY_TYPE_URL = null;

    public static String STRAIGHT_PURCHASE_URL = null;

    public static String API_SNS_LOGIN_URL = null;

    public static String PAY_CHARGE = null;

    public static String PAYCALLBACK = null;

    public static String ALIPAY_CALLBACK_URL = null;

    public static String SD_ALIPAY_CALLBACK_URL = null;

    public static String API_LOGIN_SHEDIAO_URL = null;

    public static String API_LOGIN_SHEDIAO_USERID_URL = null;

    public static String API_REGISTER_AKEY_URL_SHEDIAO = null;

    /**
     * Written by _doAction and payCard and read later by the posted Runnable; see _doAction for
     * what that means when calls overlap.
     */
    private static String _action = null;

    private static Class<?> _class = null;

    public static int userType = -1;

    /**
     * Login token. While it is null, _doAction refuses every action except "com.alritra.login".
     * pay sends it to the server as the authInfo parameter.
     */
    public static String authInfo = null;

    public static String[] userInfo = null;

    /**
     * Stored by setAuthCode, returned by getAuthCode, and included in every diamond and
     * direct-charge log line.
     */
    private static String _authCode = null;

    /**
     * Stored by setUid; 0 until then. It is written into purchase log lines as userId.
     */
    private static int _uid = 0;

    /**
     * Index into SP_LIST; init copies SP_LIST[SP_ID] into SP_NAME, which getSPName returns.
     */
    public static final int SP_ID = 0;

    public static final int IS_GUEST = 0;

    public static final String[] SP_LIST = {"途游", "射雕"};


    private static String SP_NAME = null;

    /**
     * The pay calls overwrite this only when they receive a non-empty value, so passing an empty
     * or null appInfo keeps the previous order's value. The five-argument pay overload is the
     * exception and always assigns.
     */
    public static String appInfo = "";  //支付透传信息
    /**
     * Set by payByType when it picks a built-in type. hallPay and DdzPay reuse it, so they send
     * whatever the last payByType chose, or null if none has run.
     */
    public static String PAY_PLATFORM = null;

    /**
     * Set by SetBackupUrls, which stores the caller's list object itself, so later changes to that
     * list show here.
     */
    public static List<String> BACKUPURLS = null;


    /**
     * 用户信息库文件的路径
     */
    public static String DATABASE_PATH = null;

    /**
     * setPassword reads it: above zero opens the user-password screen, otherwise the
     * guest-password screen.
     */
    public static int passwdChangeNum = 0;

    public static boolean isAlriTraView = false;

    /**
     * Only the second payDiamond overload writes this, so its value carries over into later
     * purchases that do not set it.
     */
    public static boolean isShowDialog = false;

    /**
     * Set to true together with danjiProId by buyDanJiProds; nothing in this class clears it.
     */
    public static boolean isDanjiPay = false;

    public static String danjiProId = "";

    /**
     * payDiamond, consumeDiamond and buyCoinDirect set this to true; pay and buyDanJiProds set it
     * to false. payByType reads it to decide whether types that are not built in go to third-party
     * SDKs.
     */
    public static boolean isNewPay = false;

    /**
     * Both payDiamond overloads clear it, and nothing in this class sets it to true.
     */
    public static boolean isConsumeDiamond = false;

    // 加载本地库
    static {
        // Runs once, when the class is first used. If the native library cannot be loaded, class
        // initialisation fails and no AlriTra method can be called.
        System.loadLibrary("nicai");
    }

    /**
     *  Init必须在最开始调用，参数1：引用SDK的Activity  参数2：用户的appId、appChanel、server信息由公司提供
     * @param act       引用SDK的Activity
     * @param appId     开发者appId，由公司提供
     * @param clientId  开发者appChanel，由公司提供
     * @param server    开发者server
     */
    public static void init(Activity act, int appId, String clientId,String server) {
        // SERVER must be replaced before AlriTraServer.initServerUrl and initV1SDKServer run,
        // because both build their URLs from it.
        SERVER = server;
        AlriTraServer.initServerUrl(SERVER);
        initV1SDKServer();
        _act = act;
        _appId = appId;
        _currentAct = act;
        _clientId = clientId;
        // Device values are read once here. Their getters return an empty string whenever CValid
        // rejects the stored value, for example when it is null.
        _device = CMacAddr2.getins().getMacAddress();
        _phoneType = Util.getPhoneType();
        _cpuId = CMacAddr2.getins().GetCpuInfo();
        _payChannel = "alritra";
        _deviceName = Build.MODEL;
        // clientId must not be null, because contains() would throw. Client ids containing
        // AlriTraClientID.momo keep accounts in a separate database file. Everything else uses the
        // default account file.
        if(clientId.contains(AlriTraClientID.momo)) {
            DATABASE_PATH = SDKBufDir.GetMomoAccountDBFile(_act);
        }else {
            DATABASE_PATH = SDKBufDir.GetAccountDBFile(_act);
        }
        // These identifiers are stored only in encrypted form. initDevice later sends _IMEI and
        // _androidId with the device-account request.
        _IMEI = Http.getEncryptDeviceId(_act);

        _ICCID = Http.getEncryptICCID(_act);

        _androidId = Http.getEncryptAndroidId(_act);

        _mac = CMacAddr2.getins().getEncryptMac();


        // This one dialog is shared: pay shows it on the UI thread, and getPayType's callbacks
        // close it whether the request succeeds or fails.
        progressDialog = new ProgressDialog(act);
        progressDialog.setMessage("努力通讯中，请稍等片刻！");
        progressDialog.setCanceledOnTouchOutside(false);


        // 设置不同游戏的参数关联
        AppIdRelation.setGameRelation();

        //设置是否debug
        AlriTraConfig.DEBUG = AlriTraConfig.DEBUG || SDKBufDir.getBugMode();
        // The debug flag logged here is an OR of the earlier value and the buffered bug mode, so
        // once it is true, init never turns it back off.
        Log.i(TAG, "BugMode is " + AlriTraConfig.DEBUG + "|||||" + "DATABASE_PATH is " + DATABASE_PATH);
        Log.i(TAG, "SDK svninfo: " + svninfo);
        SDKBufDir.writeConfigLog("svn info: " + svninfo);
        PartnerConfig.init();


        // Only the encrypted mac, IMEI, ICCID and Android id are placed in this line; the plain
        // device and CPU values are not.
        String strLog = "[途游初始化基本信息:{"
                + "appId:" + _appId
                + ",clientId:" + _clientId
                + ",phoneType:" + _phoneType
                + ",cpuId:" + _cpuId
                + ",mac(encrpted):" + _mac
                + ",imei(encrpted):" + _IMEI
                + ",iccid(encrpted):" + _ICCID
                + ",androidId(encrpted):" + _androidId
                + ",svninfo:" + svninfo
                + "}]";

        // This init log is only kept if setAlritraLogSystemOb was called before init. Otherwise
        // writeClientLog just reports that the log system is null.
        writeClientLog(strLog);

        // With SP_ID at 0, SP_NAME becomes the first entry of SP_LIST.
        SP_NAME = SP_LIST[SP_ID];


        // A fresh list per init discards any Activities recorded by an earlier init.
        stackList = new ArrayList<Activity>();
        stackList.add(0, act);

        // The threshold is strict: app id 9999 starts the push service, and 10000 does not.
        if(_appId < 10000) {
            TYPushManager.startPushService(act);
        }

    }

    /**
     * Builds each endpoint by concatenating SERVER and a fixed path, so it must run after SERVER
     * is set. If SERVER is S, API_PAY_TYPE_URL becomes S + "v1/pay/paytype/get". The
     * phone-register and one-key-register fields get the same path, and ALIPAY_CALLBACK_URL is
     * assigned the finished PAYCALLBACK string.
     */
    static void initV1SDKServer() {
        API_LOGIN_PHONE_URL = SERVER + "open/v1/user/loginByMobile";

        API_LOGIN_EMAIL_URL = SERVER + "open/v1/user/loginByEmail";

        API_LOGIN_ALRITRA_URL = SERVER + "open/v1/user/loginByTyId";

        API_REGISTER_GUEST_URL = SERVER + "open/v1/user/loginByGuest";

        API_REGISTER_EMAIL_URL = SERVER + "open/v1/user/bindEmail";

        API_REGISTER_PHONE_URL = SERVER + "open/v1/user/sms";

        API_REGISTER_ONE_KEY_URL = SERVER + "open/v1/user/sms";

        API_CHANGE_GUEST_PASSWORD_URL = SERVER + "open/v1/user/changeGuestPwd";

        API_CHANGE_USER_PASSWORD_URL = SERVER + "open/v1/user/changePwd";

        API_ACCOUNT_DEVICE_URL = SERVER + "open/v1/user/getAccountByDevId";

        API_PAY_TYPE_URL = SERVER + "v1/pay/paytype/get";

        STRAIGHT_PURCHASE_URL = SERVER + "v1/pay/straight";

        API_SNS_LOGIN_URL = SERVER + "open/v1/user/loginBySnsIdNew";

        PAY_CHARGE = SERVER + "v1/pay/charge";

        PAYCALLBACK = SERVER + "v1/pay/alipay/callback";

        ALIPAY_CALLBACK_URL = PAYCALLBACK;

        SD_ALIPAY_CALLBACK_URL = SERVER + "v1/pay/shediao/alipay/callback";

        API_LOGIN_SHEDIAO_URL = SERVER + "open/v1/user/loginByAccount";

        API_LOGIN_SHEDIAO_USERID_URL = SERVER + "open/v1/user/loginByTyId2";

        API_REGISTER_AKEY_URL_SHEDIAO = SERVER + "open/v1/user/registerTyId";
    }

    /**
     * Needs only a Context, not init. It checks the default account file from
     * SDKBufDir.GetAccountDBFile, not the separate file that init picks for AlriTraClientID.momo
     * ids, so the result can differ from whether DATABASE_PATH exists.
     */
    public static boolean hasAlritraDB(Context ctx) {
        File fDB = new File(SDKBufDir.GetAccountDBFile(ctx));

        if (fDB.exists()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Does the same as showForum: it stores the listener and opens the BBS action, which _doAction
     * refuses while authInfo is null.
     */
    public static void showCSWithParent(showForumListener listener) {
        _showForumListener = listener;
        AlriTra.doAction("com.alritra.BBS", AlriTraMainActivity.class);
    }
    //好友
    public static void friendRequestVerify(String clientId,int isAgree, AlriTraInterface.FriendCallback callback){
        AlriTraFriend.friendRequestVerify(clientId,isAgree,callback);
    }

    public static void friendDel(String clientId, AlriTraInterface.FriendCallback callback){
        AlriTraFriend.friendDelete(clientId, callback);
    }

    public static void friendList(AlriTraInterface.FriendCallback callback){
        AlriTraFriend.friendList(callback);
    }

    public static void friendContact(AlriTraInterface.FriendCallback callback){
        AlriTraFriend.friendContact(callback);
    }

    public static void friendNearby(AlriTraInterface.FriendCallback callback){
        AlriTraFriend.friendNearby(callback);
    }

    public static void friendRequestList(AlriTraInterface.FriendCallback callback){
        AlriTraFriend.friendRequestList(callback);
    }

    public static void friendAdd(String friendUid, AlriTraInterface.FriendCallback callback){
        AlriTraFriend.friendAdd(friendUid, callback);
    }

    /**
     * The argument order flips here: the phone number comes first in this method but second in
     * sendInviteSMS, which takes the message text first.
     */
    public static void addContactFriend(String phoneNum, String sms, final AlriTraInterface.FriendCallback callback){
        AlriTraFriend.sendInviteSMS(sms, phoneNum, callback);
    }
    /**
     * 获得排行榜
     * @param rankType 排行榜类型
     * @param rankName 排行榜名称
     * @param topCount 查询Top的个数
     * @param callback 回调
     */
    public static void getRank(String rankType, String rankName, String topCount, final AlritraCallback callback){
        AlriTraFriend.getRank(rankType, rankName, topCount, callback);
    }

    public static void inviteFriend(){
        // Opens the invite screen through _doAction, so it shows the login alert instead when
        // authInfo is null.
        AlriTra.doAction("com.alritra.friend.invite", AlriTraMainActivity.class);
    }

    public static void reportLBS(AlritraCallback callback){
        // The callback is stored before the location request starts, so it is in place before any
        // result can arrive.
        lbsCallback=callback;
        AlriTraLocation.getLocation(AlriTra.getAct());
    }

    /**
     * Stores the listener, marks the call as new-style and clears isConsumeDiamond. It then opens
     * the diamond purchase only if no pay view is open. When canShowPayView is already false, the
     * call still replaces the listener and writes the log but opens nothing, so the earlier
     * screen's result reaches this newer listener.
     */
    public static void payDiamond(String buttonid, String goodsid, String goodsname, String price, String appInfo, PurchaseListener buyListener) {
        _purchaseListener = buyListener;
        if(!TextUtils.isEmpty(appInfo)) {
            AlriTra.appInfo = appInfo;
        }
        isConsumeDiamond = false;
        isNewPay = true;
        if (canShowPayView) {
            canShowPayView = false;

            AlriTraDiamond.buyDiamond(buttonid, goodsid, goodsname, price, buyListener);
        }
        String strLog = "[途游3.0购买钻石基本信息:{"
                + "userId:" + AlriTra.getUid()
                + ",appId:" + AlriTra.getAppId()
                + ",clientId:" + AlriTra.getClientId()
                + ",authorCode:" + AlriTra.getAuthCode()
                + ",appInfo:" + AlriTra.appInfo
                + ",diamonId:" + buttonid
                + ",diamondCount:" + goodsid
                + ",diamondCount:" + goodsid
                + ",diamondPrice:" + price
                + ",svninfo:" + svninfo
                + "}]";
        writeClientLog(strLog);
    }



    /**
     * Same flow as the overload above. In addition, it copies showSuccessDialog into isShowDialog,
     * which keeps that value for later purchases until it is changed.
     */
    public static void payDiamond(String buttonid, String goodsid, String goodsname, String price, String appInfo, boolean showSuccessDialog, PurchaseListener buyListener) {
        _purchaseListener = buyListener;
        if(!TextUtils.isEmpty(appInfo)) {
            AlriTra.appInfo = appInfo;
        }
        isNewPay = true;
        isConsumeDiamond = false;
        isShowDialog = showSuccessDialog;
        if (canShowPayView) {
            canShowPayView = false;

            AlriTraDiamond.buyDiamond(buttonid, goodsid, goodsname, price, buyListener);
        }
        String strLog = "[途游3.0购买钻石基本信息:{"
                + "userId:" + AlriTra.getUid()
                + ",appId:" + AlriTra.getAppId()
                + ",clientId:" + AlriTra.getClientId()
                + ",authorCode:" + AlriTra.getAuthCode()
                + ",appInfo:" + AlriTra.appInfo
                + ",diamonId:" + buttonid
                + ",diamondCount:" + goodsid
                + ",diamondCount:" + goodsid
                + ",diamondPrice:" + price
                + ",svninfo:" + svninfo
                + "}]";
        writeClientLog(strLog);
    }

    /**
     * 读取diamond 列表
     *
     * @param listener
     */
    public static void requestDiamondList(final DiamondCallback listener) {
        // Delegates directly; it changes neither canShowPayView nor the stored purchase listener.
        AlriTraDiamond.getDiamondList(listener);
    }

    /**
     * Unlike payDiamond, this leaves isConsumeDiamond as it was.
     */
    public static void consumeDiamond(String prodId,String prodName, String prodCount, String prodPrice, String appInfo, PurchaseListener callback){
        _purchaseListener = callback;
        isNewPay = true;
        if(!TextUtils.isEmpty(appInfo)) {
            AlriTra.appInfo = appInfo;
        }
        // Same gate as payDiamond: only a call made while no pay view is open reaches
        // AlriTraDiamond; later calls only log and replace the listener.
        if (canShowPayView) {
            canShowPayView = false;

            AlriTraDiamond.consumeDiamond(prodId,prodName, prodCount, prodPrice, callback);
        }
        String strLog = "[途游3.0消费钻石基本信息:{"
                + "userId:" + AlriTra.getUid()
                + ",appId:" + AlriTra.getAppId()
                + ",clientId:" + AlriTra.getClientId()
                + ",authorCode:" + AlriTra.getAuthCode()
                + ",appInfo:" + AlriTra.appInfo
                + ",prodId:" + prodId
                + ",prodName:" + prodName
                + ",prodCount:" + prodCount
                + ",prodPrice:" + prodPrice
                + ",svninfo:" + svninfo
                + "}]";
        writeClientLog(strLog);
    }

    /**
     * Direct-charge flow with the same listener slot, isNewPay flag, appInfo rule and
     * canShowPayView gate as consumeDiamond.
     */
    public static void buyCoinDirect(String prodId, String goodsName, String count, String price,String appInfo,  PurchaseListener callback) {
        _purchaseListener = callback;
        isNewPay = true;
        if(!TextUtils.isEmpty(appInfo)) {
            AlriTra.appInfo = appInfo;
        }
        if (canShowPayView) {
            canShowPayView = false;

            AlriTraDiamond.buyCoinDirect(prodId, goodsName, count, price, callback);
        }
        String strLog = "[途游3.0直充支付基本信息:{"
                + "userId:" + AlriTra.getUid()
                + ",appId:" + AlriTra.getAppId()
                + ",clientId:" + AlriTra.getClientId()
                + ",authorCode:" + AlriTra.getAuthCode()
                + ",appInfo:" + AlriTra.appInfo
                + ",prodId:" + prodId
                + ",prodName:" + goodsName
                + ",prodCount:" + count
                + ",prodPrice:" + price
                + ",svninfo:" + svninfo
                + "}]";
        writeClientLog(strLog);
    }


    /**
     * Variant that passes a caller-supplied orderId on to AlriTraDiamond and adds it to the log
     * line.
     */
    public static void buyCoinDirect(String prodId, String goodsName, String count, String price, String appInfo, String orderId, PurchaseListener callback) {
        _purchaseListener = callback;
        isNewPay = true;
        if(!TextUtils.isEmpty(appInfo)) {
            AlriTra.appInfo = appInfo;
        }
        if (canShowPayView) {
            canShowPayView = false;

            AlriTraDiamond.buyCoinDirect(prodId, goodsName, count, price, orderId, callback);
        }
        String strLog = "[途游3.0三方直充支付基本信息:{"
                + "userId:" + AlriTra.getUid()
                + ",appId:" + AlriTra.getAppId()
                + ",clientId:" + AlriTra.getClientId()
                + ",authorCode:" + AlriTra.getAuthCode()
                + ",appInfo:" + AlriTra.appInfo
                + ",prodId:" + prodId
                + ",prodName:" + goodsName
                + ",prodCount:" + count
                + ",prodPrice:" + price
                + ",prodOrderId" + orderId
                + ",svninfo:" + svninfo
                + "}]";
        writeClientLog(strLog);
    }

    /**
     * Uses its own listener slot and sets the single-game flags. It neither checks nor clears
     * canShowPayView and writes no log, so every call reaches payDanjiProd.
     */
    public static void buyDanJiProds(String buttonid, String itemName, String price, DanjiPurchaseListener callback) {
        _danjipurchaseListener = callback;
        danjiProId = buttonid;
        isDanjiPay = true;
        isNewPay = false;
        AlriTraDiamond.payDanjiProd(buttonid, itemName, price);

    }

    /**
     * 上传用户自定义头像
     * @param path 头像文件路径
     * @param nType 0：上传自定义头像，1：上传预置头像
     * @param ob
     */
    public static void uploadHead(String path, int nType, CUserInfo.IUploadHeadOb ob){
        // nType chooses the upload: 0 for a custom head and 1 for a preset one. Any other value,
        // for example 2, calls ob.onUploadFail at once with code -1 and sends no request, so ob
        // must be non-null.
        if(0 == nType){
            CUserInfo.uploadHead(path, ob);
        } else if(1 == nType) {
            CUserInfo.uploadPreHead(path, ob);
        } else {
            ob.onUploadFail(-1, "不支持的自定义头像方式");
        }
    }

    /**
     * 上传用户生活照
     * @param path
     * @param ob
     */
    public static void uploadLifePic(String path, CUserInfo.IUploadHeadOb ob) {
        // Delegates directly to CUserInfo; nType has no counterpart here.
        CUserInfo.uploadLifePic(path, ob);
    }

    /**
     * Guest-login path, reached from login only when the local account store is unusable or empty.
     * If CMacAddr2 still reports an old device id, it asks API_ACCOUNT_DEVICE_URL for the account
     * tied to that id, sending app, client and encrypted device identifiers. Otherwise it falls
     * back to guestLogin.
     */
    private static void initDevice() {

        String accountUrl;
        Bundle parameters;
        parameters = new Bundle();
        String oldDev = CMacAddr2.getins().getOldMacAddress();
        if (CValid.IsValidString(oldDev)) {
            parameters.putString("deviceId", oldDev);
            parameters.putString("appId", String.valueOf(AlriTra.getAppId()));
            parameters.putString("mac", CMacAddr2.getins().getEncryptMac());
            parameters.putString("imei", _IMEI);
            parameters.putString("clientId", AlriTra.getClientId());
            parameters.putString("androidId", _androidId);
            accountUrl = API_ACCOUNT_DEVICE_URL;
            AlriTraGuestLoginActivity.accountByDevice(accountUrl, parameters);

            String strLog = "[途游游客登录信息(有游客信息走老接口):{"
                    + "游客登录接口url:" + accountUrl
                    + ",oldDev:" + oldDev
                    + "}]";

            writeClientLog(strLog);
        } else {
            // Passes back the listener that login just stored, so guestLogin re-stores the same
            // object.
            guestLogin(getLoginListener());
        }
    }

    /**
     * Shared entry point for opening SDK screens. Every action except "com.alritra.login" needs
     * AlriTra.authInfo to be non-null; otherwise it shows an alert and starts nothing. The action
     * and class go into the static _action and _class fields, and the Runnable reads those fields
     * when it runs on the UI thread, not when it is posted. If another call changes them before
     * that, the new values are used. payCard writes the same two fields.
     */
    private static void _doAction(final String action, final Class<?> c, final ArrayList<String[]> data) {

        // action must be non-null because equals is called on it. Only the exact login action
        // string passes without authInfo.
        if (AlriTra.authInfo == null && !action.equals("com.alritra.login")) {
            Log.e(TAG, "_doAction " + "请先登录用户！");
            Util._alert(AlriTra.getAct(), "请先登录用户！", false);
        } else {
            _action = action;
            _class = c;
            AlriTra._act.runOnUiThread(new Runnable() {
                public void run() {
                    Intent intent = new Intent(_action);
                    intent.setClass(AlriTra._act, _class);

                    Bundle bundle = new Bundle();
                    if (data != null && data.size() != 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Each pair becomes a string extra named by its first element. A later
                            // pair with the same key overwrites an earlier one, and every array
                            // needs at least two elements.
                            bundle.putString(data.get(i)[0], data.get(i)[1]);
                        }
                    }
                    intent.putExtras(bundle);
                    AlriTra._act.startActivity(intent);
                }
            });
        }
    }

    private static void doAction(String action, Class<?> c) {
        AlriTra._doAction(action, c, null);
    }

    /**
     * Public variant that carries extras; _pay uses it to send the payment fields.
     */
    public static void doPayAction(String action, Class<?> c, final ArrayList<String[]> data) {
        AlriTra._doAction(action, c, data);
    }

    /**
     * Stores the listener, then hands the sign-in to SnsLogin with a null second argument and the
     * caller's Bundle.
     */
    public static void snsLogin(String sns, LoginListener listener, Bundle b) {
        _loginListener = listener;

        SnsLogin.getIns().snsLogin(sns, null, listener, b);
    }

    public static void snsLogin(String sns, LoginListener listener) {
        _loginListener = listener;

        SnsLogin.getIns().snsLogin(sns, listener);
    }

    public static void setUserActionCallback(UserActionCallback callback) {
        _userActionListener = callback;
    }

    public static UserActionCallback getUserActionCallback() {
        return _userActionListener;
    }

    /**
     * Creates the log system on first use and afterwards only swaps its observer, so the same
     * CAlritraLogSystem instance serves every later write.
     */
    public static void setAlritraLogSystemOb(CAlritraLogSystem.IAlritraLogSystemOb ob) {
        if (null == _alritraLogSystem) {
            _alritraLogSystem = new CAlritraLogSystem();
        }

        _alritraLogSystem.setOb(ob);
    }

    /***
     *
     * @param strLog 用户自定义log日志内容
     */
    public static void writeClientLog(String strLog) {

        // Wraps the text as [AndroidSDK]text[time=millis]; for example, "x" logged at 1000 ms
        // becomes "[AndroidSDK]x[time=1000]". Without a log system the text is dropped and only an
        // error line is printed.
        if (null != _alritraLogSystem) {
            String s = "[AndroidSDK]" + strLog + "[time=" + System.currentTimeMillis() + "]";
            _alritraLogSystem.writeLog(s);
        } else {
            SDKLog.e(TAG, "_alritraLogSystem is null...");
        }
    }

    /**
     * Real-time reports reuse the observer from setAlritraLogSystemOb. Before that is called,
     * nothing is sent.
     */
    public static void reportRealLog(String strUrl, Bundle params) {
        if (null != _alritraLogSystem) {
            _alritraLogSystem.reportRealLog(strUrl, params, _alritraLogSystem.getOb());
        } else {
            SDKLog.e(TAG, "_alritraLogSysem is null...");
        }
    }




    /**
     *
     * @param nickName 昵称
     * @param trueName 真实姓名
     * @param address 地址
     * @param idCard 身份证号码
     * @param phoneNum 手机号
     * @param sex 性别
     * @param callback 回调
     */
    public static void setPlatformUserInfo(String nickName, String trueName, String address, String idCard, String phoneNum, String sex, final UserInfoCallback callback){
        AlriTraPlatformUserInfo.setPlatformUserInfo(nickName, trueName, address, idCard, phoneNum, sex, callback);
    }

    /**
     *
     * @param callback 获取用户信息
     */
    public static void getPlatformUserInfo(final UserInfoCallback callback){
        AlriTraPlatformUserInfo.getPlatformUserInfo(callback);
    }

    /**
     * Automatic login. When the database is unusable or has no rows, it goes to initDevice for a
     * guest login. Otherwise it passes the first two fields of the first stored row to
     * AlriTraLogin.loginAccount. A first row with fewer than two fields does nothing.
     */
    public static void login(LoginListener listener) {
        _loginListener = listener;
        ArrayList<String[]> arrList = null;
        AlriTraDB db = AlriTraDB.getDB();
        String[] user;

        if (db.isDBOK()) {
            arrList = db.getAll();
        }

        if (arrList == null || arrList.size() == 0) {

            initDevice();

        } else {
            user = arrList.get(0);
            if (user.length >= 2) {
                Log.d(TAG, "user name is " + user[0]);
                AlriTraLogin.loginAccount(user[0], user[1]);
            }
        }
    }

    /**
     * An empty phone type, which getPhoneType returns when init read nothing valid, falls back to
     * the account manager screen. Otherwise an AlriTraUpgrade is built with the host Activity
     * before its static getAuthSMSContent runs.
     */
    public static void oneKeyBind(final guestUpgradeListener listener) {
        _guestUpgradeListener = listener;
        if(TextUtils.isEmpty(AlriTra.getPhoneType())){
            alritraUpgrade(listener);
        }else{
            new AlriTraUpgrade(_act);
            AlriTraUpgrade.getAuthSMSContent();
        }
    }

    /**
     * Silent binding for the first stored account. It proceeds only when that account's name fails
     * Util.phoneFormat and SDKBufDir reports no earlier bind. An empty or unusable database just
     * logs and returns.
     */
    public static void oneKeyMobileBind() {
        ArrayList<String[]> arrList = null;
        AlriTraDB db = AlriTraDB.getDB();
        String[] user;

        if (db.isDBOK()) {
            arrList = db.getAll();
        }

        if (arrList == null || arrList.size() == 0) {
            Log.d(TAG, "只有db文件木有User用户");
            return;

        } else {
            user = arrList.get(0);
            if (user.length >= 2) {
                Log.d(TAG, "user name is " + user[0]);
                if (!Util.phoneFormat(user[0])) {
                   if(!SDKBufDir.getBindStatus()) {
                       new AlriTraUpgradeNoAlert(_act);
                       AlriTraUpgradeNoAlert.getAuthSMSContent();
                   }
                }
            }


        }


    }


    /**
     * Without a phone type it falls back to login with the same listener; otherwise it builds an
     * AlriTraOneKeyLogin and starts its SMS one-key flow.
     */
    public static void oneKeyLogin(final LoginListener listener) {
        _loginListener = listener;
        if(TextUtils.isEmpty(AlriTra.getPhoneType())){
            login(_loginListener);
        }else{
            new AlriTraOneKeyLogin(_act);
            AlriTraOneKeyLogin.getAuthSMSContent();
        }

    }

    public static void oneKeyRegister(final LoginListener listener) {

        _loginListener = listener;
        // Stores the listener first so that AlriTraGuestLoginActivity can read it through
        // getLoginListener.
        AlriTraGuestLoginActivity.oneKeyRegister(_act);


    }

    public static void guestLogin(LoginListener listener) {

        Log.d(TAG, "guestLogin");
        _loginListener = listener;
        AlriTraGuestLoginActivity.guestLogin();

    }

    /**
     * Opens the login screen through the one action that _doAction allows while authInfo is null.
     */
    public static void switchLogin(LoginListener listener) {

        _loginListener = listener;
        _login();
    }


    private static void _login() {

        AlriTra.doAction("com.alritra.login", AlriTraMainActivity.class);
    }


    /**
     * Stores the listener, then picks the screen from passwdChangeNum; see that field.
     */
    public static void setPassword(userEditPasswordListener listener) {

        _userEditPasswordListener = listener;
        if (passwdChangeNum > 0) {
            AlriTra.doAction("com.alritra.editUserPassword", AlriTraMainActivity.class);

        } else {
            AlriTra.doAction("com.alritra.editGuestPassword", AlriTraMainActivity.class);
        }

    }

    /**
     * alritraUpgrade and alritraAccount open the same account-manager action. alritraAccount also
     * replaces the login listener.
     */
    public static void alritraUpgrade(guestUpgradeListener listener) {

        _guestUpgradeListener = listener;
        AlriTra.doAction("com.alritra.accountmanager", AlriTraMainActivity.class);
    }

    public static void alritraAccount(guestUpgradeListener guestlistener,
            LoginListener loginlistener) {

        _guestUpgradeListener = guestlistener;
        _loginListener = loginlistener;
        doAction("com.alritra.accountmanager", AlriTraMainActivity.class);
    }

    /**
     * Asks the server for an SMS down code with an empty mobile field. Only a non-zero result code
     * produces visible output, a toast of the server's info text; a zero code and the three
     * failure callbacks show nothing.
     */
    public static void alritraPhoneBind(guestUpgradeListener listener) {
        Bundle parameters = new Bundle();
        parameters.putString("clientId", AlriTra.getClientId());
        parameters.putString("appId", AlriTra.getAppId() +"");
        parameters.putString("mobile", "");
        Util.sendMsg(AlriTraServer.SMS_DOWN_CODE_URL, parameters, true, new Util.RequestListener() {
            @Override
            public void onComplete(String server, String response) {
                Log.i("AlriTraResponse", "------sms down code = " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // The response is parsed into a JSONObject and then mapped by Gson into
                    // SMSVerifyCode. Any parse error or missing result object is printed and
                    // swallowed.
                    SMSVerifyCode codeInfo = new Gson().fromJson(json.toString(), SMSVerifyCode.class);
                    if (codeInfo.result.code != 0){
                        SDKToast.Toast(codeInfo.result.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIOException(IOException ex) {

            }

            @Override
            public void onMalformedURLException(MalformedURLException ex) {

            }

            @Override
            public void onFileNotFoundException(FileNotFoundException ex) {

            }
        },null);
    }

    /**
     * Opens the card-pay screen with the order fields as extras, with configPos stored as an int.
     * Unlike _doAction, it makes no login check, but it shares the _action and _class fields and
     * their late read.
     */
    public static void payCard(final int position, final String _payPlatform,
            final String _orderId, final String _goodsName,
            final String _buttonId, final String _price,
            final String payType) {

        _action = "com.alritra.cardPay";
        _class = AlriTraMainActivity.class;
        AlriTra._act.runOnUiThread(new Runnable() {

            public void run() {
                Intent intent = new Intent(_action);
                intent.setClass(AlriTra._act, _class);

                Bundle bundle = new Bundle();

                bundle.putString("payPlatform", _payPlatform);
                bundle.putString("orderId", _orderId);
                bundle.putString("goodsName", _goodsName);
                bundle.putString("buttonId", _buttonId);
                bundle.putString("price", _price);
                bundle.putInt("configPos", position);
                bundle.putString("payType", payType);
                intent.putExtras(bundle);
                AlriTra._act.startActivity(intent);
            }
        });
    }

    /**
     * Must run on the UI thread, which is why pay posts it through runOnUiThread.
     */
    public static void dialogShow() {

        progressDialog.show();
    }

    public static void dialogClose() {

        progressDialog.cancel();
    }

    /**
     * isNewPay is cleared so payByType can reach the third-party branches. The progress dialog
     * shown here is closed by getPayType's answer or failure.
     */
    public static void pay(String button, String goodsName, String orderId, PurchaseListener listener) {
        // isNewPay is cleared first so that payByType can later reach the third-party branches for
        // this order.
        isNewPay = false;
        AlriTra.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlriTra.dialogShow();
            }
        });

        String purchaseUrl;
        Bundle parameters;
        parameters = new Bundle();

        _purchaseListener = listener;

        // Parameters of the pay-type lookup; phonetype is sent as Util's integer form, not the
        // string stored in _phoneType.
        parameters.putString("appId",
                "" + AlriTra.getAppId());
        parameters.putString("clientId", AlriTra.getClientId());
        parameters.putString("authInfo", AlriTra.authInfo);
        parameters.putString("buttonId", button);
        parameters.putString("phonetype", "" + Util.getPhoneTypeInt());
        purchaseUrl = API_PAY_TYPE_URL;
        Log.d(TAG, "pay url is " + purchaseUrl);
        getPayType(purchaseUrl, parameters, button, goodsName, orderId);
    }

    /**
     * Unlike the diamond calls, this overload always replaces appInfo, even with null or an empty
     * string.
     */
    public static void pay(String button, String goodsName, String orderId, String info, PurchaseListener listener) {
        appInfo = info;
        pay(button, goodsName, orderId, listener);
    }

    /**
     * Expects a zero code and a result JSON with a nested "result" object holding "payType" and
     * "price". A missing key only prints the JSONException, and no pay screen opens. A failed
     * request closes the progress dialog, shows a toast and fails the purchase.
     */
    private static void getPayType(String purchaseUrl, Bundle parameters, final String buttonId, final String goodsName, final String orderId) {

        Util.sendMsg(purchaseUrl, parameters, new Util.RequestListener() {
            @Override
            public void onComplete(final String url, String response) {
                // The dialog is closed before the response is parsed, so it goes away even when
                // the answer is an error.
                dialogClose();

                AlriTraResponse tyr = new AlriTraResponse(response);

                if (tyr.getCode() == 0) {

                    String result = tyr.getResult();
                    try {
                        JSONObject jo = new JSONObject(result);
                        // The top-level result holds a nested "result" object, so the lookup goes
                        // one level down before it reads payType and price.
                        jo = jo.getJSONObject("result");
                        String payType = jo.getString("payType");
                        String price = jo.getString("price");
                        payByType(buttonId, goodsName, orderId, payType, price);
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                } else {
                    // A non-zero code shows an alert only; the purchase listener is not told.
                    Log.e(TAG, "getPayType " + "支付接口输入参数出错！");
                    Util._alert(AlriTra.getAct(), "支付接口输入参数出错！", false);
                }

            }

            @Override
            public void onIOException(IOException ex) {
                dialogClose();
                // The toast and the listener receive the same code -2 network error, as a quoted
                // string and as JSON.
                SDKToast.Toast("{'error':{'code':-2,'info':'网络连接失败！'}}");
                getPurchaseListener().onFail("{\"error\":{\"code\":-2,\"info\":\"网络连接失败！\"}}");
            }

            @Override
            public void onMalformedURLException(MalformedURLException ex) {
                // A malformed URL or a missing file is handled exactly like an I/O failure.
                onIOException(ex);
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException ex) {
                onIOException(ex);
            }
        }, null);
    }

    /**
     * Packs the payment fields as key/value pairs for doPayAction. The pay screen therefore opens
     * only when authInfo is set and otherwise shows the login alert.
     */
    private static void _pay(final String payPlatform, final String buttonId, final String price, final String goodsName,
            final String orderId, final String intent, final String payType, final Class<?> c) {
        ArrayList<String[]> data = new ArrayList<String[]>();
        data.add(new String[]{"payPlatform", payPlatform});
        data.add(new String[]{"price", price});
        data.add(new String[]{"orderId", orderId});
        data.add(new String[]{"goodsName", goodsName});
        data.add(new String[]{"buttonId", buttonId});
        data.add(new String[]{"payType", payType});
        AlriTra.doPayAction(intent, c, data);
    }

    public static void showForum(showForumListener listener) {

        _showForumListener = listener;
        AlriTra.doAction("com.alritra.BBS", AlriTraMainActivity.class);
    }

    /**
     * A null url keeps the page set by an earlier call. The UserActionCallback is told before the
     * login check, so it fires even when _doAction then refuses.
     */
    public static void showDdzForum(String url, showForumListener listener) {
        if (url != null) {
            DdzServiceTabsView.web_url = url;
        }
        _showForumListener = listener;
        if (AlriTra.getUserActionCallback() != null) {
            AlriTra.getUserActionCallback().onOpenServiceView();
        }
        AlriTra.doAction("com.alritra.ddz.CustomerService", AlriTraMainActivity.class);

    }

    public static String getBindMobile() {
        return _bindmobile;
    }

    public static void setBindMobile(String mobile) {
        _bindmobile = mobile;
    }

    public static String getBindEmail() {
        return _bindemail;
    }

    public static void setBindEmail(String email) {
        _bindemail = email;
    }

    public static void SetBackupUrls(List<String> urls) {
        BACKUPURLS = urls;
    }


    public static String getServer() {
        return SERVER;
    }

    public static String getVersion() {
        return SDK_VERSION;
    }

    public static int getAppId() {
        return _appId;
    }

    /**
     * These six getters return an empty string instead of a value CValid rejects, so callers never
     * get null from them.
     */
    public static String getClientId() {
        return CValid.IsValidString(_clientId) ? _clientId : "";
    }

    public static String getDevice() {
        return CValid.IsValidString(_device) ? _device : "";
    }

    public static String getPhoneType() {
        return CValid.IsValidString(_phoneType) ? _phoneType : "";
    }

    public static String getCpuId() {
        return CValid.IsValidString(_cpuId) ? _cpuId : "";
    }

    public static String getDeviceName() {
        return CValid.IsValidString(_deviceName) ? _deviceName : "";
    }

    public static String getPayChannel() {
        return CValid.IsValidString(_payChannel) ? _payChannel : "";
    }

    /**
     * Deletes stored accounts only when the database is usable. In-memory state such as authInfo,
     * _uid and _authCode is left unchanged.
     */
    public static void clearUserInfo() {
        AlriTraDB db = AlriTraDB.getDB();
        if (db.isDBOK()) {
            db.delete();
        }
    }

    public static void setUid(int uid) {
        _uid = uid;
    }

    public static int getUid() {
        return _uid;
    }

    public static void setAuthCode(String authCode) {
        _authCode = authCode;
    }

    public static String getAuthCode() {
        return _authCode;
    }

    public static void setUserName(String name) {
        _userName = name;
    }

    public static String getUserName() {
        return _userName;
    }

    public static String getSPName() {
        return SP_NAME;
    }

    public static Activity getAct() {
        return _act;
    }

    /**
     * These getters return whatever the last matching entry point stored, or null if none has run.
     */
    public static LoginListener getLoginListener() {
        return _loginListener;
    }

    public static guestUpgradeListener getGuestUpgradeListener() {
        return _guestUpgradeListener;
    }

    public static PurchaseListener getPurchaseListener() {
        return _purchaseListener;
    }

    public static DanjiPurchaseListener getDanjiPurchaseListener() {
        return _danjipurchaseListener;
    }

    public static userEditPasswordListener getUserEditPasswordListener() {
        return _userEditPasswordListener;
    }

    public static showForumListener getShowForumListener() {
        return _showForumListener;
    }

    public static ReportUserListener getReportUserListener() {
        return _reportUserListener;
    }

    public interface HttpRequestListener {

        void onHttp(String type);
    }

    public interface guestUpgradeListener {

        void onBack();

        void onSuccess(int code, String message);

        void onFailure(int code, String message);
    }

    public interface userEditPasswordListener {

        void onBack();

        void onSuccess(int code, String message);

        void onFailure(int code, String message);
    }

    /**
     * Has its own slot, so buyDanJiProds leaves the PurchaseListener slot untouched.
     */
    public interface DanjiPurchaseListener {
        void onSuccess(String message);

        void onFail(String message);

        void onCancel(String message);
    }

    /**
     * Stored by every pay entry point. This class itself calls only onFail, on a getPayType
     * network failure, and onCancel, from the hall pay close button.
     */
    public interface PurchaseListener {

        void onCancel(String message);

        void onFail(String message);

        void onSuccess(String message);

        void onPayInProcess(String message);

        void onPayInitiated(String message);

        void onComplete(int code, String message);
    }

    public interface showForumListener {

        void onBack();
    }

    /**
     * Stored by every login entry point. This class only stores it and hands it on; it calls none
     * of its methods.
     */
    public interface LoginListener {

        void onBack();

        void onSuccess(int code, String message);

        void onFailure(int code, String message);
    }

    public interface UserInfoCallback {
        void onSuccess(int code, String message);

        void onFailure(int code, String message);
    }

    /**
     * Among these methods, this class calls only onOpenServiceView, from showDdzForum.
     */
    public interface UserActionCallback {

        void onClickExit();

        void bindMobileSuccess();

        void onOpenServiceView();

        void onWeiXinCallback(int resultCode);

        void onEnterThirdAPK();

        void onExitThirdAPK();
    }

    public interface thirdExtendCallback {

        void onSucc(int code, String message);

        void onFail(int code, String message);
    }


    public static Activity getCurrentAct() {
        return _currentAct;
    }

    public static void setCurrentAct(Activity _currentAct) {
        AlriTra._currentAct = _currentAct;
    }

    public static Dialog getCurrentDialog() {
        return _currentDialog;
    }

    public static void setCurrentDialog(Dialog currentDialog) {
        AlriTra._currentDialog = currentDialog;
    }

    /**
     * Branch order matters. "yee", "alritra", "shediao" and "360" always open the built-in pay
     * screen, even when isNewPay is set. After that, isNewPay only logs, so "360.sns" and every
     * other type reach a third-party SDK only for the older pay(...) flow, which clears isNewPay.
     * A null payType throws at the first equals.
     */
    public static void payByType(String buttonId, String goodsName, String orderId, String payType, String price) {

        SDKLog.d(TAG, "payType = " + payType);

        if (payType.equals("yee") || payType.equals("alritra") || payType.equals("shediao") || payType.equals("360")) {

            Log.d(TAG, "alritra pay");

            // Remembered so that hallPay and DdzPay send the same platform later.
            PAY_PLATFORM = payType;

            _pay(PAY_PLATFORM, buttonId, price, goodsName, orderId, "com.alritra.pay", payType, AlriTraMainActivity.class);
        } else if(isNewPay){
            Log.d(TAG, "3.0支付");
        } else if (payType.equals("360.sns")) {
            // Builds a code 0 response whose JSON result carries buttonId as msgOrderCode, plus
            // orderId, price and goodsName, for thirdPaySDK.pay. Any exception, including one from
            // a null thirdPaySDK, is printed and a failure toast is shown.
            AlriTraResponse tpr = new AlriTraResponse();
            tpr.setCode(0);
            tpr.setMessage("");
            try {
                JSONObject json = new JSONObject();
                json.put("msgOrderCode", buttonId);//短代订单
                json.put("orderPlatformId", orderId);
                json.put("price", price);
                json.put("goodsName", goodsName);
                tpr.setResult(json.toString());
                ThirdSDKConfig.thirdPaySDK.pay(tpr);
            } catch (Exception e) {
                e.printStackTrace();
                SDKToast.Toast("支付失败，请稍后重试");
            }
        } else {
            // Every type that no earlier branch matched goes to ThirdPay, with the arguments in
            // its own order.
            ThirdPay.getIns().pay(buttonId,orderId, price, goodsName, payType);
        }



    }

    /**
     * Builds an AlriTraPay from the last PAY_PLATFORM and the order fields, then wraps it in a
     * HallPayDialog. The dialog is shown only when lastchargeCategory is null, empty,
     * CAT_JUNNET_CARD or CAT_PHONECHARGE_CARD; for any other value, for example CAT_X, it is
     * created but not shown.
     */
    public static void hallPay(final String buttonId, final String goodsName, final String orderId, final String lastchargeCategory
            , final String price) {

        AlriTra._act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog alertDialog = null;
                Bundle bundle = new Bundle();
                bundle.putString("payPlatform", PAY_PLATFORM);
                bundle.putString("price", price);
                bundle.putString("orderId", orderId);
                bundle.putString("goodsName", goodsName);
                bundle.putString("buttonId", buttonId);
                bundle.putString("payType", "");
                AlriTraPay pay =new AlriTraPay();
                pay.init(bundle);
                HallPayDialog.Builder customBuilder = new HallPayDialog.Builder(AlriTra._act);
                // With back and outside touches disabled, this button is the dialog's close path.
                // It reopens the pay gate, records the cancel for orderId, clears the current
                // dialog and calls onCancel.
                customBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        canShowPayView = true;
                        ActionRecord.cancelOrder(orderId, "alritra", "button back cancel", 1);
                        dialog.cancel();
                        AlriTra.setCurrentDialog(null);
                        getPurchaseListener().onCancel("");
                    }
                });
                alertDialog = customBuilder.create(pay,lastchargeCategory);
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                if(lastchargeCategory==null||lastchargeCategory.length()==0
                        || "CAT_JUNNET_CARD".equals(lastchargeCategory) || "CAT_PHONECHARGE_CARD".equals(lastchargeCategory))
                {
                    alertDialog.show();
                }


            }
        });

    }

    public static void DdzPay(String buttonId, String goodsName, String orderId, String payType, String price) {
        // Sends PAY_PLATFORM as chosen by the last payByType, under the separate
        // "com.alritra.ddz.pay" action.
        _pay(PAY_PLATFORM, buttonId, price, goodsName, orderId, "com.alritra.ddz.pay", payType, AlriTraMainActivity.class);
    }


    public static void reportUser(String accusedUid, String reportType, final ReportUserListener reportUserListener) {

        // The listener is stored before Util.reportUser runs so that it can be fetched through
        // getReportUserListener.
        _reportUserListener = reportUserListener;
        Util.reportUser(accusedUid, reportType);
    }

    public interface ReportUserListener {
        public void onReportSuccess(int code, String msg);

        public void onReportFail(int code, String msg);
    }

    public static void OpenFloatCrossWnd() {
        // The flag records the requested state. The home-key receiver also calls
        // HideFloatCrossWnd, which clears it.
        isOpenFloatCrossWnd = true;
        CFloatCrossWnd.getIns().OpenCrossWnd();

    }

    public static void HideFloatCrossWnd() {
        isOpenFloatCrossWnd = false;
        CFloatCrossWnd.getIns().HideCrossWnd();
    }


    /**
     * Registers against the host Activity. Call unregisterHomeKeyReceiver before registering
     * again, because the field keeps only the newest receiver.
     */
    public static void registerHomeKeyReceiver() {
        homeKeyReceiver = new HomeKeyEventBroadCastReceiver();
        getAct().registerReceiver(homeKeyReceiver, new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

    }

    public static void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            getAct().unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }


    /**
     * Watches system-dialog close broadcasts and reads their reason extra: "homekey" hides the
     * floating window, "recentapps" only logs, and a missing or other reason is ignored.
     */
    public static class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
        static final String SYSTEM_REASON = "reason";
        static final String SYSTEM_HOME_KEY = "homekey";
        static final String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) {
                        HideFloatCrossWnd();
                        Log.e(SYSTEM_HOME_KEY, "home键被点击");
                    } else if (reason.equals(SYSTEM_RECENT_APPS)) {
                        Log.e(SYSTEM_HOME_KEY, "长按home键");
                    }
                }
            }
        }
    }


    public interface DiamondCallback {
        void onSuccess(int code, String message);

        void onFailure(int code, String message);
    }


    /**
     * clientId must not be null. The validity check guards only the log line, and contains() still
     * runs on clientId.
     */
    public static void onDestroy(String clientId) {
        if (CValid.IsValidString(clientId)) {
            SDKLog.i(TAG, "onDestroy str" + clientId);
        }
        if(clientId.contains(AlriTraClientID.YDJD)) {
            // The YDJD teardown is posted to the host Activity's UI thread, so _act must still be
            // set.
            _act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YDJD.onDestroy();
                }
            });
        }
    }

    public static void onApplicationCreate(String clientId,Application application) {
        SDKLog.d(TAG, "onApplicationCreate str is " + clientId);
        // Each check is independent, so a clientId containing several markers runs every matching
        // hook, in this order. clientId must be non-null.
        if (clientId.contains(AlriTraClientID.duoku)) {
            DuoKu.onApplicationCreate(application);
        }if(clientId.contains(AlriTraClientID.YDJD)) {
            try {
                System.loadLibrary("megjb");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }if(clientId.contains(AlriTraClientID.woStore)) {
            WoStore.onApplicationCreate(application);
        }

        Log.i("MaoPao", "clientID===>"+clientId);
        if (clientId.contains(AlriTraClientID.MaoPao)) {
            Log.i("MaoPao", "clientID in ===>");
            MaoPao.onApplicationCreate(application);
        }
    }


    /**
     * These checks are independent too. When clientId matches both duoku and huabeidianhua, the later
     * block replaces _act and thirdSDK. If reflection fails, the exception is printed and thirdSDK
     * keeps its previous value, but DuoKu.init still runs.
     */
    public static void onCreate(String clientId, Activity act, Class<?> c) {
        SDKLog.d(TAG, "onCreate str is " + clientId);
        if (clientId.contains(AlriTraClientID.YYduowan)) {
            YYduowan.initOnCreate(act);
        }if (clientId.contains(AlriTraClientID.duoku)) {
            _act = act;
            ThirdSDKConfig.setRclass(c);
            try {
                // Reflection loads the adapter by its full class name, so only a successful lookup
                // replaces ThirdSDKConfig.thirdSDK.
                ThirdSDKConfig.thirdSDK = (ThirdSDK) Class.forName(
                        "com.alritra.gamecenter.android.thirdSDK.DuokuSDK").newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            DuoKu.init(act);
        }if (clientId.contains(AlriTraClientID.huabeidianhua)) {
            Log.i("huabeidianhua", "huabeidianhua exit");
            _act = act;
            ThirdSDKConfig.setRclass(c);
            try {
                ThirdSDKConfig.thirdSDK = (ThirdSDK) Class.forName(
                        "com.alritra.gamecenter.android.thirdSDK.HuaBeiDianHuaSDK").newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void gamePause(String clientId) {
        // Only client ids containing the duoku marker forward the pause; all others do nothing.
        if (clientId.contains(AlriTraClientID.duoku)) {
            DuoKu.gamePause();
        }
    }

    /**
     * Pauses every SDK in paySDKArray and joins their names. It then pauses thirdSDK only if its
     * name is not a substring of that join: names "AB" and "C" give "ABC", so a thirdSDK named
     * "BC" is also skipped. Without the array, it pauses thirdSDK, and thirdPaySDK unless the two
     * names are equal; with no thirdSDK, only thirdPaySDK.
     */
    public static void onPause(String clientId) {
        SDKLog.d(TAG, "onPause str is " + clientId);
        if (ThirdSDKConfig.paySDKArray != null && ThirdSDKConfig.paySDKArray.length != 0) {
            String sdknames = "";
            for (int i = 0; i < ThirdSDKConfig.paySDKArray.length; i++) {
                sdknames += ThirdSDKConfig.paySDKArray[i].getName();
                ThirdSDKConfig.paySDKArray[i].onPause();
            }
            if (ThirdSDKConfig.thirdSDK != null && !sdknames.contains(ThirdSDKConfig.thirdSDK.getName())) {
                ThirdSDKConfig.thirdSDK.onPause();
            }
        } else if (ThirdSDKConfig.thirdSDK != null) {
            ThirdSDKConfig.thirdSDK.onPause();
            if(ThirdSDKConfig.thirdPaySDK != null && !ThirdSDKConfig.thirdSDK.getName().equals(ThirdSDKConfig.thirdPaySDK.getName())) {
                ThirdSDKConfig.thirdPaySDK.onPause();
            }
        } else if (ThirdSDKConfig.thirdPaySDK != null){
            ThirdSDKConfig.thirdPaySDK.onPause();
        }
    }

    /**
     * Mirrors onPause with resume calls, including the same substring check on the joined names;
     * clientId is only logged.
     */
    public static void onResume(String clientId) {
        SDKLog.d(TAG, "onResume str is " + clientId);

        if (ThirdSDKConfig.paySDKArray != null && ThirdSDKConfig.paySDKArray.length != 0) {
            String sdknames = "";

            for (int i = 0; i < ThirdSDKConfig.paySDKArray.length; i++) {
                sdknames += ThirdSDKConfig.paySDKArray[i].getName();
                ThirdSDKConfig.paySDKArray[i].onResume();

            }
            if (ThirdSDKConfig.thirdSDK != null && !sdknames.contains(ThirdSDKConfig.thirdSDK.getName())) {
                ThirdSDKConfig.thirdSDK.onResume();
            }
        } else if (ThirdSDKConfig.thirdSDK != null) {
            ThirdSDKConfig.thirdSDK.onResume();
            if(ThirdSDKConfig.thirdPaySDK != null && !ThirdSDKConfig.thirdSDK.getName().equals(ThirdSDKConfig.thirdPaySDK.getName())) {
                ThirdSDKConfig.thirdPaySDK.onResume();
            }
        } else if (ThirdSDKConfig.thirdPaySDK != null){
            ThirdSDKConfig.thirdPaySDK.onResume();
        }
    }

}
