/*
 * Resolves string resources by name through a statically held Context, with one key, loginurl,
 * handled apart: it yields the offline config's server URL when a config folder exists and that
 * URL is valid, otherwise InitSdk.global_loginUrl. GetClientId joins several such lookups into one
 * identifier. setContext must run before any lookup, because the int overload calls getString on
 * ctx.
 */
package com.alritra.libs.res;

import android.content.Context;
import android.util.Log;

import com.alritra.game.tools.CValid;
import com.alritra.libs.game.SNS.InitSdk;
import com.alritra.libs.test.OfflineConfig;

public class GetStringFromIR {
    static Context ctx = null;
    static String TAG = GetStringFromIR.class.getSimpleName();
    public static String Get(String value) {
        String rt = "";
        int rid = ResReflect.getIns().getString(value);
        // loginurl never reaches ctx.getString, and checking it may create the OfflineConfig
        // singleton, which itself resolves other resources here.
        if (value.equals("loginurl")) {
            if (OfflineConfig.getins().isConf()) {
                if (CValid.IsValidString(OfflineConfig.getins().getInfo().getUrlServer())) {
                    Log.d(TAG, "Get urlServer " + OfflineConfig.getins().getInfo().getUrlServer());
                    rt = OfflineConfig.getins().getInfo().getUrlServer();
                }else {
                    rt = InitSdk.global_loginUrl;
                }
            }else {
                rt = InitSdk.global_loginUrl;
            }
        }else {
            rt = Get(rid);
        }
        return rt;
    }

    public static String GetClientId() {
        // The result has the shape Android_<version>_<client>.<paychannel>.<special>.<main>.<sub>,
        // each part looked up by resource name.
        String result = "Android_" + Get("version") + "_" + Get("client_default") + "." + Get("paychannel_default") + "." + Get("special_default") + "." + Get("main_channel_default") + "." + Get("sub_channel_default");
        Log.d(TAG, "clientID = " + result);
        return result;
    }

    public static String Get(int value) {
        return ctx.getString(value);
    }

    public static void setContext(Context context) {
        ctx = context;
    }
}
