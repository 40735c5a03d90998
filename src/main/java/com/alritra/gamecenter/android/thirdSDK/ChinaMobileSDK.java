/*
 * Wraps the ChinaMobile payment library as a payment-only ThirdSDK whose login, account-switch and
 * activity-result methods are empty or report no support. Calls must go init then pay. init reads
 * the "chinaMobile" config section, takes the channel name from it and passes four credentials to
 * ChinaMobile.init. pay forwards the response to ChinaMobile.thirdSDKPay.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.third.ChinaMobile;

import java.util.HashMap;

public class ChinaMobileSDK implements ThirdSDK {

    private Activity _act = null;
    private HashMap<String, HashMap<String, String>> _map = new HashMap<String, HashMap<String, String>>();
    HashMap<String, String> chinaMobileMap = new HashMap<String, String>();
    /**
     * This stays null until init copies the sdkName entry from the config section or setName is
     * called, so getName returns null before either has run.
     */
    private String sdkName = null;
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
        chinaMobileMap = _map.get("chinaMobile");
        // A later setName call overwrites this value. If the section has no sdkName entry, the
        // name stays null.
        sdkName = chinaMobileMap.get("sdkName");
        ChinaMobile.init(_act,
                chinaMobileMap.get("chinaMobile_appID"),
                chinaMobileMap.get("chinaMobile_appKey"),
                chinaMobileMap.get("chinaMobile_url"),
                chinaMobileMap.get("chinaMobile_secretKey"));

    }

    @Override
    public void login(com.alritra.gamesdk.api.AlriTra.LoginListener listener) {
    }

    @Override
    public void login(String snsid, AlriTra.LoginListener listener) {
    }

    @Override
    public String getName() {
        return sdkName;
    }

    @Override
    public void pay(AlriTraResponse tyr) {
        ChinaMobile.thirdSDKPay(tyr);
    }

    @Override
    public void login() {

    }

    @Override
    public void setName(String name) {
        sdkName = name;
    }

    @Override
    public boolean isActivityResult() {
        return false;
    }

    @Override
    public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
