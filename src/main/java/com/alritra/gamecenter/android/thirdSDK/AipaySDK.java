/*
 * Adapts the Aipay payment library to the ThirdSDK interface as a payment-only channel, so its
 * login and activity-result methods do nothing. init must run before pay: init hands the app ID
 * and key from the "aipay" config section to Aipay.init, and pay forwards the response to
 * Aipay.thirdSDKPay.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.third.Aipay;

import java.util.HashMap;

public class AipaySDK implements ThirdSDK {
    private Activity _act = null;
    private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String, String>>();

    /**
     * getName returns this default channel name, and setName can replace it at any time.
     */
    private String sdkName = "aibei";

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
    public void init(Activity act, HashMap<String, HashMap<String, String>> map,
                     com.alritra.gamesdk.api.AlriTra.LoginListener listener) {
        this._act = act;
        this._map = map;
        // The config map must hold an "aipay" section. Only its aipay_appID and aipay_appKey
        // entries are read, and the listener argument is not used.
        HashMap<String, String> aipayMap = _map.get("aipay");
        Aipay.init(_act, 0, aipayMap.get("aipay_appID"), aipayMap.get("aipay_appKey"));
    }

    @Override
    public void login(com.alritra.gamesdk.api.AlriTra.LoginListener listener) {
    }

    @Override
    public void login(String snsid, AlriTra.LoginListener listener) {
    }

    @Override
    public String getName() {
        return this.sdkName;
    }

    @Override
    public void pay(AlriTraResponse tyr) {
        Aipay.thirdSDKPay(tyr);
    }

    @Override
    public void login() {

    }

    @Override
    public void setName(String name) {
        this.sdkName = name;
    }

    @Override
    public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean isActivityResult() {
        return false;
    }
}
