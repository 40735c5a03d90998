package com.garvotor.insdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/***************************************************************
 * 状态统计保存Preference工具类. 
 * ***************************************************************/
public final class PrefsHelper {

    /**User StateBlock Out Params*/
    private static final String KEY_STATEBLOCK_SAVE_OUT = "state_param_save_out";

    /**User StateBlock In Params*/
    private static final String KEY_STATEBLOCK_SAVE_IN = "state_param_save_in";

    /**Send StateBlock Last Time*/
    private static final String KEY_SEND_TIME = "send_time";

    /** Cached preferences for reading the in params. */
    private static SharedPreferences prefs = null;

    /**
     * 读取需要发送的状态统计
     * @param ctx Context
     * @return 状态统计参数
     */
    public static String getStateParamOut(Context ctx) {
        // Returns null when nothing has been saved. StateUploadTask treats null as no data.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(KEY_STATEBLOCK_SAVE_OUT, null);
    }

    /**
     * 保存要递交的状态统计参数.
     * @param ctx Context
     * @param str StateParm
     */
    public static void setStateParamOut(Context ctx, String str) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(KEY_STATEBLOCK_SAVE_OUT, str);
        // commit writes synchronously before returning. Its success flag is ignored.
        editor.commit();
    }

    /**
     * 读取已保存的状态统计
     * @param ctx Context
     * @return 状态统计参数
     */
    public static String getStateParamIn(Context ctx) {
        // The first context's preferences are cached for reads. Writes fetch the default
        // preferences each time. The platform returns one instance per preferences file within a
        // process, so those writes are seen here.
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getString(KEY_STATEBLOCK_SAVE_IN, null);
    }

    /**
     * 保存状态统计参数.
     * @param ctx Context
     * @param str StateParm
     */
    public static void setStateParamIn(Context ctx, String str) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(KEY_STATEBLOCK_SAVE_IN, str);
        editor.commit();
    }

    /**
     * 更新状态统计发送时间.
     * @param ctx Context
     */
    public static void updateSendTime(Context ctx) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        // Stores wall-clock milliseconds. getSendTime returns 0 until this has run once.
        editor.putLong(KEY_SEND_TIME, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * 获取最后一次发送状态统计时间.
     * @param ctx Context
     */
    public static long getSendTime(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getLong(KEY_SEND_TIME, 0);
    }
}
