/*
 * Connects the ChinaUnicom payment library to the ThirdSDK interface as a payment-only channel
 * whose login, account-switch and activity-result hooks do nothing. init selects the "chinaUnicom"
 * config section and hands seven of its entries to ChinaUnicom.init. pay must come after init and
 * forwards the response to ChinaUnicom.thirdSDKPay.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Intent;

import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.third.ChinaUnicom;

import java.util.HashMap;

public class ChinaUnicomSDK implements ThirdSDK {
    private String sdkName = "liantong";
    /**
     * After init this holds only the "chinaUnicom" section, which replaces the empty default map.
     * The activity passed to init is not kept.
     */
    private HashMap<String, String> _map = new HashMap<String, String>();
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
        _map = map.get("chinaUnicom");
        // The arguments go in a fixed order: app ID, cpid, prmCode, company, telephone, game name,
        // URL. Any key that is absent arrives as null.
        ChinaUnicom.init(act,
                _map.get("chinaUnicom_appID"),
                _map.get("chinaUnicom_cpid"),
                _map.get("chinaUnicom_prmCode"),
                _map.get("chinaUnicom_company"),
                _map.get("chinaUnicom_telephone"),
                _map.get("chinaUnicom_gameName"),
                _map.get("chinaUnicom_URL")
        );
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
        ChinaUnicom.thirdSDKPay(tyr);
    }

    @Override
    public void login() {

    }

    @Override
    public void setName(String name) {
        this.sdkName = name;
    }

    @Override
    public boolean isActivityResult() {
        return false;
    }

    @Override
    public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
