/*
 * Stand-in for the old WeChat SDK (a closed vendor SDK). A request to the WeChat app, kept in a
 * Bundle as WXAPIFactory's stand-in hands it over.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("wx_type", getType());
        bundle.putString("wx_transaction", transaction);
    }
}
