/*
 * Connects the EGame facade for login and payment. init registers pay info under the current
 * sdkName, using the aigame_appID value from ThirdSDKConfig. It then passes the activity and login
 * listener to EGame.init. Every login variant, including switchLogin and registerLogin, calls
 * EGame.login() with no arguments, so the listener given to init is the only one the facade
 * receives. pay forwards the response to EGame.thirdPaySDK.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.third.EGame;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

/**
 * 说明：用于管理EGame SDK的接入
 */

public class EGameSDK implements ThirdSDK {
  //定义上下文变量
  private Context _act;
  /**
   * init reads this when registering pay info, so setName must be called before init for the pay
   * info to carry the new name.
   */
  private String sdkName = "aigame";

  @Override public boolean isLogin() {
    return true;
  }

  @Override public boolean isSwitchAccount() {
    return true;
  }

  @Override public boolean isPay() {
    return true;
  }

  @Override
  public void init(Activity act, HashMap<String, HashMap<String, String>> map,
      AlriTra.LoginListener listener) {
    //保存面单数据，支付的时候需要去设置对应的支付代码
    ThirdPay.setPayInfo(sdkName, ThirdSDKConfig.getStringData("aigame_appID"));
    //获取上下文变量
    _act = act;
    EGame.init(act, listener);
  }

  @Override public void pay(AlriTraResponse tyr) {
    EGame.thirdPaySDK(tyr);
  }

  /**
   * The listener argument is ignored; the facade only ever got the listener passed to init.
   */
  @Override public void login(AlriTra.LoginListener listener) {
    EGame.login();
  }

  @Override public void login() {
    EGame.login();
  }

  @Override public void switchLogin(AlriTra.LoginListener listener) {
    EGame.login();
  }

  @Override public void registerLogin(AlriTra.LoginListener listener) {
    EGame.login();
  }

  @Override public String getName() {
    return sdkName;
  }

  @Override public void setName(String name) {
    sdkName = name;
  }

  @Override public boolean isActivityResult() {
    return false;
  }

  @Override public void thirdActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override public void exitGame() {
  }

  @Override
  public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {
  }

  @Override public boolean isRealSDK() {
    return EGame.isRealSDK();
  }

  @Override public void onPause() {

  }

  @Override public void onResume() {

  }

}
