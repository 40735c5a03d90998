/*
 * Exposes the same static entry points as the other adapters (init, login, payment, activity
 * results, exit and application start), but every method returns without doing anything, and
 * isRealSDK reports false.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

public class MaoPao {

    public static boolean isRealSDK() {
        return false;
    }

    /**
     * All init parameters are accepted and ignored.
     */
    public static void init(int appId, boolean b, String string, Activity act, AlriTra.LoginListener loginListener) {
    }

    public static void login() {
    }

    public static void registerLogin() {
    }


    public static void startPay(Activity activity, String orderInfo) {
    }

    public static void thirdSDKPay(AlriTraResponse tyr) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void exitGame() {
    }

    public static void onApplicationCreate(Application application){

    }
}
