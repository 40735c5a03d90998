/*
 * Stand-in for Baidu Frontia's Application base class (a closed, discontinued vendor SDK).
 * Only the members the app calls: it is a plain Application, and initialising it does nothing.
 */
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {

    public static void initFrontiaApplication(Context context) {
    }
}
