/*
 * Stand-in for the old WeChat SDK (a closed vendor SDK). An answer of the WeChat app, kept in a
 * Bundle as WXAPIFactory's stand-in reads it.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    private final int type;

    public BaseResp(Bundle bundle) {
        errCode = bundle.getInt("wx_errcode");
        type = bundle.getInt("wx_type");
    }

    public int getType() {
        return type;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("wx_errcode", errCode);
        bundle.putInt("wx_type", type);
    }
}
