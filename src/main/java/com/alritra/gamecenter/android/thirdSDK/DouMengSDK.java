/*
 * Adapts the DouMeng facade to the ThirdSDK interface as a payment channel. init hands the
 * activity to DouMeng.init. pay and thirdActivityResult forward their arguments unchanged, and
 * isRealSDK asks the facade. Login, account switching, exit, extension and lifecycle calls have
 * empty bodies, and the capability flags report payment as the only supported feature.
 */
package com.alritra.gamecenter.android.thirdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.third.DouMeng;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import java.util.HashMap;

public class DouMengSDK implements ThirdSDK {

  /**
   * Static, so setName on any instance renames every DouMengSDK instance, and getName reads that
   * same shared value.
   */
  private static String sdkName = "doumeng";
  private Context _act;

  public DouMengSDK() {
  }
  @Override public boolean isLogin() {
    return false;
  }

  @Override public boolean isSwitchAccount() {
    return false;
  }

  @Override public boolean isPay() {
    return true;
  }

  @Override
  public void init(Activity act, HashMap<String, HashMap<String, String>> map,
      AlriTra.LoginListener listener) {
    // The map and listener are not used; only the activity is kept and passed on.
    _act = act;
    DouMeng.init(act);
  }

  @Override public void login() {

  }

  @Override public String getName() {
    return sdkName;
  }

  @Override public void setName(String name) {
    sdkName = name;
  }

  @Override public void pay(AlriTraResponse tyr) {
    DouMeng.thirdSDKPay(tyr);
  }

  @Override public void login(AlriTra.LoginListener listener) {

  }

  @Override public boolean isActivityResult() {
    return false;
  }

  @Override public void thirdActivityResult(int requestCode, int resultCode, Intent data) {
    DouMeng.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void exitGame() {

  }

  @Override public void switchLogin(AlriTra.LoginListener listener) {

  }

  @Override public void registerLogin(AlriTra.LoginListener listener) {

  }

  @Override
  public void extendInterface(String strExtend, AlriTra.thirdExtendCallback callback) {
  }

  @Override public boolean isRealSDK() {return DouMeng.isRealSDK();}

  @Override public void onPause() {
  }

  @Override public void onResume() {
  }
}
