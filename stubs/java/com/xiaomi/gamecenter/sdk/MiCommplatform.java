/*
 * Stand-in for the Xiaomi game center SDK (closed vendor SDK): only what the old facade's
 * initXiaoMi calls. Init keeps the app info and connects to nothing.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiCommplatform {

    private static MiAppInfo appInfo;

    public static void Init(Context context, MiAppInfo info) {
        appInfo = info;
        System.out.println("xiaomi stand-in: Init app " + info.getAppId());
    }

    public static MiAppInfo getAppInfo() {
        return appInfo;
    }
}
