/*
 * Turns the Xiaomi login result into a game-center login. A status of 200 saves third-party mode
 * with a "xiaomi:"-prefixed user ID and signs in through the configured third-party SDK. Any other
 * status saves guest mode and signs in as a guest. Either way the result goes to the listener
 * given to setLoginListener, which stays null if that was never called.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.util.Log;

import com.alritra.gamecenter.android.GuestLogin;
import com.alritra.gamecenter.android.LoginConfig;
import com.alritra.gamecenter.android.SNSLogin;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.third.Xiaomi;

class XiaomiLoginListener implements Xiaomi.MiLoginListener {
    private AlriTra.LoginListener loginListener;

    public void setLoginListener(AlriTra.LoginListener listener) {
        this.loginListener = listener;
    }

    @Override
    public void onComplete(int errNo, String response, String uID) {
        Log.i("xiaomiSDK", "xiaomiSDK_onComplete");
        Log.i("xiaomiSDK", "errNo is " + errNo);
        LoginConfig config = new LoginConfig();
        switch (errNo) {
            case 200:
                config.setMode(SNSLogin.THIRD_LOGIN);
                String snsID = "xiaomi:" + uID;
                config.setSnsid(snsID);
                config.save();
                ThirdSDKConfig.thirdSDK.login(snsID, loginListener);
                break;
            // Any errNo other than 200 falls back to guest login instead of reporting an error.
            default:
                config.setMode(SNSLogin.GUEST_LOGIN);
                config.save();
                GuestLogin.login(loginListener);
                break;
        }
    }
}
