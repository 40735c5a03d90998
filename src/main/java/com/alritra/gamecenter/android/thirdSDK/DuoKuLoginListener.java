/*
 * Turns a DuoKu login result into the app's own login. On errNo 200 it saves a third-party login
 * with an snsid built from the DuoKu user ID and continues through the shared
 * ThirdSDKConfig.thirdSDK; on any other errNo it saves and starts a guest login. Call
 * setLoginListener first, because both paths pass the stored listener on.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.util.Log;

import com.alritra.gamecenter.android.GuestLogin;
import com.alritra.gamecenter.android.LoginConfig;
import com.alritra.gamecenter.android.SNSLogin;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.third.DuoKu;

class DuoKuLoginListener implements DuoKu.DuoKuLoginListener {

    private AlriTra.LoginListener loginListener;

    public void setLoginListener(AlriTra.LoginListener loginListener) {
        this.loginListener = loginListener;

    }

    @Override
    public void onComplete(int errNo, String response, String uID) {
        Log.i("duokuSDK", "duokuSDK_onComplete");
        Log.i("duokuSDK", "errNo is " + errNo);
        LoginConfig config = new LoginConfig();
        switch (errNo){
            case 200:
                config.setMode(SNSLogin.THIRD_LOGIN);
                // For example, a uID of 12345 gives the snsid duoku:12345.
                String snsID = "duoku:" + uID;
                config.setSnsid(snsID);
                config.save();
                ThirdSDKConfig.thirdSDK.login(snsID,loginListener);
                break;

            default:
                // any failure falls back to guest login
                config.setMode(SNSLogin.GUEST_LOGIN);
                config.save();
                GuestLogin.login(loginListener);
                break;
        }
    }
}
