/*
 * Adapts the Laohu helper to ThirdSDK as a payment channel whose outcome comes back through
 * activity results. isPay and isActivityResult are true, while login and switching are false. init
 * reads the "laohu" sub-map from the configuration map and passes its secret key and URL to
 * Laohu.init. After pay hands an order to Laohu.thirdSDKPay, thirdActivityResult handles request
 * code 0. It reads the actionResult extra and confirms the payment through Laohu.paySuccess only
 * when that value is 0.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alritra.gamecenter.android.third.Laohu;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class LaohuSDK implements ThirdSDK{
    private String sdkName = "laohu.msg";
    private Context _act;
	
	@Override
	public boolean isLogin() {
		return false;
	}

	@Override
	public boolean isPay() {
		return true;
	}

	@Override
	public boolean isSwitchAccount() {
		return false;
	}

	@Override
	public void init(Activity act,
			HashMap<String, HashMap<String, String>> map, AlriTra.LoginListener listener) {
		// Requires a "laohu" entry; if it is absent, laohuMap is null and the next line throws
		// NullPointerException.
		HashMap<String, String> laohuMap = map.get("laohu");
		_act = act;
		
		Laohu.init(act, laohuMap.get("laohu_secretKey"), laohuMap.get("laohu_URL"));
	}

	@Override
	public void login(AlriTra.LoginListener listener) {}

	@Override
	public void login() {
	}

	@Override
	public String getName() {
		return sdkName;
	}

	@Override
	public void setName(String name) {
		sdkName = name;
	}

	@Override
	public void pay(AlriTraResponse tyr) {
        Laohu.thirdSDKPay(tyr);
	}

	@Override
	public boolean isActivityResult() {
		return true;
	}

	@Override
	public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled; every other code is ignored.
        if(requestCode == 0){
            // Runs on every request code 0, before the outcome is read and whatever that outcome
            // is.
            Laohu.getMobilePay();
            // resultCode is not consulted. A missing extra defaults to -1, so actionResult 0 leads
            // to paySuccess, while 1 or an absent value only logs the failure.
            int result = data.getIntExtra("actionResult", -1);
            if(result == 0){
                // 正确同步老虎交易结果
                Laohu.paySuccess();
                Log.i("老虎支付成功！", "老虎支付成功！");
            }else{
                Log.i("老虎支付失败！", "老虎支付失败！");
            }
        }
	}

	@Override
	public void exitGame() {}

	@Override
	public void onPause() {}

	@Override
	public void onResume() {}

	@Override
	public void switchLogin(AlriTra.LoginListener listener) {}

	@Override
	public void registerLogin(AlriTra.LoginListener listener) {}

	@Override
	public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {}

	@Override
	public boolean isRealSDK() {
		return Laohu.isRealSDK();
	}

}
