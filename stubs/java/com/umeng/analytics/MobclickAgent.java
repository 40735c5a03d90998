/*
 * Stand-in for the Umeng analytics SDK (a closed vendor SDK; nothing is sent anywhere).
 * It keeps only the calls the app makes, prints each one and records it, so that a run or a
 * test can show what the app reported.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> received = new ArrayList<String>();

    /** What the app has reported so far, one line a call, e.g. "onEvent(Login_Succ, login)". */
    public static synchronized List<String> received() {
        return new ArrayList<String>(received);
    }

    public static synchronized void clear() {
        received.clear();
    }

    private static synchronized void record(String line) {
        System.out.println("umeng stand-in: " + line);
        received.add(line);
    }

    public static void onResume(Context context) {
        record("onResume(" + context.getClass().getSimpleName() + ")");
    }

    public static void onPause(Context context) {
        record("onPause(" + context.getClass().getSimpleName() + ")");
    }

    public static void onEvent(Context context, String event, String label) {
        record("onEvent(" + event + ", " + label + ")");
    }

    public static void onEventDuration(Context context, String event, String label, long duration) {
        record("onEventDuration(" + event + ", " + label + ", " + duration + ")");
    }

    public static void reportError(Context context, String error) {
        record("reportError(" + error + ")");
    }
}
