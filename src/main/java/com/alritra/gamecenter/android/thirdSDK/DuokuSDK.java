/*
 * Routes a game's payment, exit and pause/resume events to the DuoKu facade through the ThirdSDK
 * interface. init keeps the activity and calls DuoKu.init. pay forwards the response object as it
 * is, and exitGame, onPause and onResume call the matching facade methods. isRealSDK reports what
 * the facade says. Login, switching, extension and activity-result calls are accepted and ignored,
 * and the flags advertise payment alone.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.DuoKu;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

/**
 * 说明：用于管理多酷SDK的接入
 */

public class DuokuSDK implements ThirdSDK {
    //定义上下文变量
    private Context _act;
    /**
     * An instance field, so setName changes the name of this object only, and getName returns it.
     */
    private String sdkName = "duoku";
    private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String, String>>();

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public boolean isSwitchAccount() {
        return false;
    }

    @Override
    public boolean isPay() {
        return true;
    }

    @Override
    public void init(Activity act, HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
        //获取上下文变量
        _act = act;
        HashMap<String,String> duokuMap = _map.get("duoku");
        DuoKu.init(act);
    }

    @Override
    public void login(AlriTra.LoginListener listener) {

    }

    @Override
    public String getName() {
        return this.sdkName;
    }

    @Override
    public void setName(String name) {
        this.sdkName = name;
    }

    @Override
    public void pay(AlriTraResponse alriTraResponse) {
        DuoKu.thirdSDKPay(alriTraResponse);

    }

    @Override
    public void login() {

    }

    @Override
    public boolean isActivityResult() {
        return false;
    }

    @Override
    public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static void releaseResource() {

    }

    @Override
    public void exitGame() {
        DuoKu.exitGame();
    }


    @Override
    public void switchLogin(AlriTra.LoginListener listener) {

    }

    @Override
    public void registerLogin(AlriTra.LoginListener listener) {

    }

    @Override
    public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {

    }

    @Override
    public boolean isRealSDK() {
        return DuoKu.isRealSDK();
    }

    @Override
    public void onPause() {
        // Both lifecycle calls go straight to the facade, and no state is kept here.
        DuoKu.onPause();
    }

    @Override
    public void onResume() {
        DuoKu.onResume();
    }
}
