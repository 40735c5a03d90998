/*
 * Stand-in for the old WeChat SDK (a closed vendor SDK; the served successor uses another
 * package). Only the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Reads the WeChat app's answer from the intent and hands it to the handler; false if there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Hands a request to the WeChat app; false if the app is not there to take it. */
    boolean sendReq(BaseReq req);
}
