/*
 * Stand-in for the Getui push SDK's service (a closed vendor SDK): the app only looks it up by
 * name to learn that Getui is in the build. It receives nothing from a push server.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
