/*
 * Bridges AlriTra events and requests to the native layer. Each event callback builds a MapTool
 * JSON message whose cmd is a nativeOutProtocol value, adds any payload fields, and passes its
 * string to NativeOut.onCallNativeFunction. Outgoing calls go the other way: reportInstantLog and
 * complainUser hand data to AlriTra. complainUser's reply returns through an anonymous
 * ReportUserListener, and onReportSucc turns a log-system reply into a native command.
 */
package com.alritra.libs.game.SNS;

import android.os.Bundle;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.CAlritraLogSystem;
import com.alritra.gamesdk.util.Http;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;
import com.alritra.main.FrameworkHelper;
import com.alritra.nativeIO.MapTool;
import com.alritra.nativeIO.NativeOut;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that turns AlriTra user-action and log-system callbacks into NativeOut commands.
 */
public class SDKActionWrapper implements AlriTra.UserActionCallback, CAlritraLogSystem.IAlritraLogSystemOb {
    static final String TAG = SDKActionWrapper.class.getSimpleName();
    private static SDKActionWrapper instance = null;

    /**
     * Registering here means the callbacks are hooked up only when the instance is first created.
     */
    private SDKActionWrapper() {
        AlriTra.setUserActionCallback(this);
        AlriTra.setAlritraLogSystemOb(this);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so
     * registration with AlriTra happens once.
     */
    public static SDKActionWrapper getInstance() {
        Log.i("snswrapper", "snswrapper, getInstance()");

        if (instance == null) {
            instance = new SDKActionWrapper();
        }

        return instance;
    }

    /**
     * Does nothing when ThirdSDKConfig.thirdSDK is null.
     */
    public void SDKExit() {
        if (ThirdSDKConfig.thirdSDK != null) {
            ThirdSDKConfig.thirdSDK.exitGame();
        }
    }

    public void SDKExitWithoutUI() {
        // Calls AlriTra.onDestroy directly and skips the third-party exitGame path.
        AlriTra.onDestroy(GetStringFromIR.GetClientId());
    }

    /**
     * The send sits inside the try, so a JSONException from setCmd or getJsonstr skips it.
     */
    public void onClickExit() {
        try {
            MapTool mapobj = new MapTool();
            mapobj.setCmd(NativeOut.nativeOutProtocol.user_click_exit_in_sdk);
            NativeOut.onCallNativeFunction(mapobj.getJsonstr());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as onClickExit, with user_click_service_view_in_sdk as the command.
     */
    public void onOpenServiceView() {

        try {
            MapTool mapobj = new MapTool();
            mapobj.setCmd(NativeOut.nativeOutProtocol.user_click_service_view_in_sdk);
            NativeOut.onCallNativeFunction(mapobj.getJsonstr());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onClickExit, the send follows the catch, so the JSON string is posted even if setCmd
     * threw.
     */
    @Override
    public void onEnterThirdAPK() {
        Log.i(TAG, "snswrapper, onEnterThirdAPK()");

        MapTool mapobj = new MapTool();
        try {
            mapobj.setCmd(NativeOut.nativeOutProtocol.user_enter_third_apk);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NativeOut.onCallNativeFunction(mapobj.getJsonstr());
    }

    @Override
    public void onExitThirdAPK() {
        Log.i(TAG, "snswrapper, onExitThirdAPK()");

        MapTool mapobj = new MapTool();
        try {
            mapobj.setCmd(NativeOut.nativeOutProtocol.user_exit_third_apk);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NativeOut.onCallNativeFunction(mapobj.getJsonstr());
    }

    /**
     * Chooses the command by comparing errCode with BaseResp.ErrCode.ERR_OK and attaches errCode
     * in both cases. For example, any value other than ERR_OK sends weixin_share_failed_ret
     * carrying that value under "errCode".
     */
    @Override
    public void onWeiXinCallback(int errCode) {

        Log.i(TAG, "snswrapper, onWeiXinCallback() callback:" + errCode);

        MapTool mapobj = new MapTool();
        try {
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                mapobj.setCmd(NativeOut.nativeOutProtocol.weixin_share_success_ret);
            } else {
                mapobj.setCmd(NativeOut.nativeOutProtocol.weixin_share_failed_ret);
            }
            mapobj.set("errCode", errCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NativeOut.onCallNativeFunction(mapobj.getJsonstr());
    }

    @Override
    public void bindMobileSuccess() {
        Log.i(TAG, "snswrapper, bindMobileSuccess()");
        MapTool mapobj = new MapTool();
        try {
            mapobj.setCmd(NativeOut.nativeOutProtocol.bind_mobile_success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NativeOut.onCallNativeFunction(mapobj.getJsonstr());
    }

    /**
     * Packs the arguments under the keys the report expects. Note that eventName goes under
     * "eventid" and eventValue under "param1". The Bundle is then passed with the server address
     * to AlriTra.reportRealLog.
     */
    public void reportInstantLog(String server, String clientId, int userId,
                                 int gameId, String eventName, long eventValue) {
        Bundle params = new Bundle();
        params.putString("clientid", clientId);
        params.putInt("userid", userId);
        params.putInt("gameid", gameId);
        params.putString("eventid", eventName);
        params.putLong("param1", eventValue);

        Log.d(TAG, "logreporturl in SDKActionWrapper sever = " + server
                + " and params = " + params.toString());
        AlriTra.reportRealLog(server, params);
    }

    @Override
    public void onReportErr(String str) {
        Log.e(TAG, "ClientInstantLog report error: " + str);
    }

    /**
     * Expects str to be JSON holding a "result" object. A reply that is not JSON or has no
     * "result" raises JSONException, which is printed, and nothing is sent. An "ok" of 0 stops
     * processing, while a missing "ok" is treated as acceptance.
     */
    @Override
    public void onReportSucc(String str) {
        Log.d(TAG, "ClientInstantLog report succ: " + str);

        try {

            JSONObject jsonResult = new JSONObject(str).getJSONObject("result");
            if (jsonResult.has("ok") == true) {
                if (jsonResult.getInt("ok") == 0) {
                    Log.e(TAG, "Instant Client log answer is not right....");
                    return;
                }
            }

            // Both keys are required; if either is missing, no command is sent. For example,
            // {"result":{"ok":1,"uploadtime":60,"loglevel":2}} sends report_client_instant_log
            // with uploadTime 60 and logLevel 2.
            if (jsonResult.has("uploadtime") && jsonResult.has("loglevel")) {
                int uploadInterval = jsonResult.getInt("uploadtime");
                int logLevel = jsonResult.getInt("loglevel");
                MapTool mapobj = new MapTool();
                mapobj.setCmd(NativeOut.nativeOutProtocol.report_client_instant_log);
                mapobj.set("uploadTime", uploadInterval);
                mapobj.set("logLevel", logLevel);

                NativeOut
                        .onCallNativeFunction(mapobj.getJsonstr());

                Log.d(TAG,
                        "ClientInstantLog nativeOut content = "
                                + mapobj.getJsonstr());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the log text unchanged to FrameworkHelper.writeClientLog.
     */
    public void onWriteLog(String str) {
        FrameworkHelper.writeClientLog(str);
    }

    /**
     * Both listener outcomes read "reportuserid" and "info" from the reply's "result" object with
     * optString, so a missing key is sent as an empty string. A reply without "result" throws
     * JSONException, and then no command is sent.
     */
    public void complainUser(String strUid, String strType) {
        Log.d(TAG, "complainUser userId:" + strUid + " and type:" + strType);
        AlriTra.reportUser(strUid, strType, new AlriTra.ReportUserListener() {

            // Failure path; it differs from success only in sending complain_the_other_user_fail.
            @Override
            public void onReportFail(int code, String info) {
                Log.d(TAG, "投诉失败：" + info);
                MapTool mapobj = new MapTool();
                try {
                    mapobj.setCmd(NativeOut.nativeOutProtocol.complain_the_other_user_fail);
                    JSONObject result = Http.parseJson(info).getJSONObject("result");
                    mapobj.set("reportUserId", result.optString("reportuserid"));
                    mapobj.set("info", result.optString("info"));
                    NativeOut.onCallNativeFunction(mapobj.getJsonstr());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReportSuccess(int code, String info) {
                Log.d(TAG, "投诉成功：" + info);
                MapTool mapobj = new MapTool();
                try {
                    mapobj.setCmd(NativeOut.nativeOutProtocol.complain_the_other_user_succ);
                    JSONObject result = Http.parseJson(info).getJSONObject("result");
                    mapobj.set("reportUserId", result.optString("reportuserid"));
                    mapobj.set("info", result.optString("info"));
                    NativeOut.onCallNativeFunction(mapobj.getJsonstr());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
