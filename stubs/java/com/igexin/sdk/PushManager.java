/*
 * Stand-in for the Getui push SDK (a closed vendor SDK, not served by any registry): only the
 * members the app calls. It registers nothing with a push service; feedback is only logged.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Context context;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        System.out.println("getui stand-in: feedback " + taskId + " " + messageId + " " + actionId);
        return this.context != null;
    }
}
