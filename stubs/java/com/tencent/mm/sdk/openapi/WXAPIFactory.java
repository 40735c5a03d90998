/*
 * Stand-in for the old WeChat SDK (a closed vendor SDK; the served successor uses another
 * package). The WeChat app is outside this repo: its answer comes as intent extras
 * (wx_type: 1 auth, 2 share; wx_errcode; wx_code for an auth answer). A request goes to the app
 * as an activity intent for its package with the request's fields as extras.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String ACTION_REQUEST = "com.tencent.mm.sdk.REQUEST";

    /**
     * checkSignature is ignored here; the WeChat SDK uses it to decide whether to verify the
     * WeChat app's signature.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey("wx_type")) {
                    return false;
                }
                // onReq is never called here, while the WeChat SDK also passes requests from the
                // WeChat app to onReq.
                BaseResp resp = extras.getInt("wx_type") == SendAuth.TYPE ? new SendAuth.Resp(extras) : new BaseResp(extras);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent intent = new Intent(ACTION_REQUEST).setPackage(WECHAT_PACKAGE);
                Bundle extras = new Bundle();
                req.toBundle(extras);
                intent.putExtras(extras);
                intent.putExtra("wx_appid", appId);
                intent.putExtra("wx_caller", context.getPackageName());
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
