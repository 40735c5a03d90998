package com.garvotor.insdk.utils;

import android.util.Log;

/**
 * SDK log. Callers pass no message, so each line names the calling method and line.
 */
public final class LogUtil {

    private static final String TAG = "qhopensdk";

    public static void debug() {
        Log.d(TAG, caller());
    }

    public static void trace() {
        Log.v(TAG, caller());
    }

    public static void info() {
        Log.i(TAG, caller());
    }

    public static void error() {
        Log.e(TAG, caller());
    }

    private static String caller() {
        StackTraceElement e = new Throwable().getStackTrace()[2];
        return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
    }
}
