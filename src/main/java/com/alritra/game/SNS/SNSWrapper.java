/*
 * Runs login and reports the outcome to native code. jniCmd decodes JSON commands into autoLogin,
 * switchAccount or the launch notifications. Each of these switches to the main activity's UI
 * thread before calling a login provider: the third-party SDK, guest login or alritra login. Every
 * provider gets this singleton as its LoginListener, so all results arrive at onComplete.
 * onComplete parses the response, updates AlriTra and CServerMgr, then calls the native
 * setAccount, with zeros and empty strings on failure.
 */
package com.alritra.game.SNS;

import android.os.Build;

import com.alritra.game.main.CServerMgr;
import com.alritra.game.main.CWndBridge;
import com.alritra.game.statistic.eClickStat;
import com.alritra.game.tools.CValid;
import com.alritra.gamecenter.android.GuestLogin;
import com.alritra.gamecenter.android.LoginConfig;
import com.alritra.gamecenter.android.SNSLogin;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraUtil;
import com.alritra.gamecenter.android.AlritraLogin;
import com.alritra.log.Log;
import com.alritra.ssl.connect.ConnectionChangeReceiver;
import com.alritra.ssl.connect.NetConnectEnum;
import com.alritra.test.CLocalConfigSln;

import org.json.JSONException;
import org.json.JSONObject;

public class SNSWrapper implements com.alritra.gamecenter.android.AlriTra.LoginListener {

	static final String TAG = SNSWrapper.class.getSimpleName();

	private static SNSWrapper instance = null;

	public static int UID = 0;

	private SNSWrapper() {

	}

	/**
	 * Created on the first call and reused after that.
	 */
	public static SNSWrapper getInstance() {
		if (instance == null)
			instance = new SNSWrapper();
		return instance;
	}

	public void LoginSNS(final String sns) {
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ThirdSDKConfig.thirdSDK.login(sns, SNSWrapper.this);

			}

		});

	}
	
	public void autoLogin() throws Exception {
		Log.d(TAG, "autoLogin");
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				// mode 1: guest, 5: alritra login, 0: saved account
				LoginConfig loginConfig = new LoginConfig();
				// Saved modes are checked in the order guest, alritra, saved account. The
				// third-party SDK is tried only when none of them matches and it reports isLogin.
				// If nothing matches, no login starts and onComplete is never called.
				if(loginConfig.getMode()== SNSLogin.GUEST_LOGIN)
				{
					guestLogin();
					Log.d(TAG, "autoLogin, guest login");
				}
				else if(loginConfig.getMode()==SNSLogin.ALRITRA_LOGIN)
				{
					alriTraLogin();
					Log.d(TAG, "autoLogin, alritra login");
				}
				else if(loginConfig.getMode()==SNSLogin.AUTO_LOGIN)
				{
					alriTraAutoLogin(loginConfig.getAccount(), loginConfig.getMd5pass());
					Log.d(TAG, "autoLogin, auto login");
				}
				else if(ThirdSDKConfig.isThirdSDK&&ThirdSDKConfig.thirdSDK.isLogin())
				{
					ThirdSDKConfig.thirdSDK.login(SNSWrapper.this);
					Log.d(TAG, "autoLogin, third login");
				}
			}

		});
	}
	

	public void switchAccount() {
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the alritra switch login whenever the third-party SDK is off or does not
				// report isSwitchAccount.
				if (ThirdSDKConfig.isThirdSDK && ThirdSDKConfig.thirdSDK.isSwitchAccount()) {
					ThirdSDKConfig.thirdSDK.login(SNSWrapper.this);

				} else {
					Log.d(TAG, "choose the alritra login");
					alriTraSwitchLogin();
				}
			}

		});

	}

	@Override
	public void onComplete(int code, String message, String result) {
		if (message == null) {
			Log.e(TAG, "login result message is null");
		} else {
			Log.d(TAG, "login result message is " + message);
		}
		if (result == null) {
			Log.e(TAG, "login result result is null");
		} else {
			Log.d(TAG, "login result result is " + result);
		}
		// Success needs both code 0 and a valid result. Code 0 with an invalid result takes the
		// failure branch.
		if (code == 0 && CValid.IsValidString(result)) {
			eClickStat.stat(eClickStat.Login_Succ);
			try {
				JSONObject response = AlriTraUtil.parseJson(result);
				JSONObject jResult = response
						.getJSONObject("result");
				int uid = 0;
				if (jResult.has("userId")) {
					uid = jResult.getInt("userId");
				}
				String authCode = "";
				if (jResult.has("authorCode")) {
					authCode = jResult.getString("authorCode");
				}
				// An absent userId or authorCode leaves 0 or an empty string, and these are still
				// written to AlriTra.
				AlriTra.AUTHOR_CODE = authCode;
				AlriTra.UID = uid;
				
				String authorInfo = "";
				if(jResult.has("authInfo")){
					authorInfo = jResult.getString("authInfo");
				}
				// The response's ip and port override CServerMgr before setAccount reads them back
				// below, so native code receives the new address.
				if (jResult.has("tcpsrv")) {
					JSONObject jTcpServer = jResult.getJSONObject("tcpsrv");
					if (jTcpServer.has("ip")) {
						CServerMgr.getins().setIp(jTcpServer.getString("ip"));
					}
					if (jTcpServer.has("port")) {
						CServerMgr.getins().setPort(jTcpServer.getInt("port"));
					}

				}
				String model = Build.MODEL;
				String userName = "";
				if (jResult.has("userName")) {

					userName = jResult.getString("userName");
				}
				// model starts as Build.MODEL and is replaced only by a valid userName.
				if (CValid.IsValidString(userName)) {
					model = userName;
				}
				if(CLocalConfigSln.getins().isConf()){
					CLocalConfigSln.getins().initConfig(CServerMgr.getins().getIp(), CServerMgr.getins().getPort(), AlriTra.UID);
				}
				String account = "";
				String md5pass = "";
				// md5pass comes from the saved LoginConfig only when userEmail holds a valid
				// account; otherwise it stays empty.
				if (jResult.has("userEmail")) {
					account = jResult.getString("userEmail");
					LoginConfig config = new LoginConfig();
					if (CValid.IsValidString(account)) {
						md5pass = config.getMd5pass();
					}
				}
				Log.d(TAG, "uid - " + uid + " and authCode is " + authCode
						+ " and accoutn is " + account + " and mp5pass is "
						+ md5pass + " and model is " + model);
				setAccount(uid, authCode, account, md5pass, model,
						CServerMgr.getins().getIp(), CServerMgr.getins()
								.getPort(), authorInfo);

			} catch (JSONException e) {
				// A parse error skips setAccount entirely, so native code gets no login result for
				// this attempt.
				e.printStackTrace();
			}
		} else {
			// A guestLogin message retries as guest instead of reporting failure. The guest result
			// then arrives at onComplete.
			if ("guestLogin".equals(message)) {
				guestLogin();
			} else {
				// Code-specific failure stats are counted only when a connection exists.
				// Login_Fail is counted in every case.
				if(ConnectionChangeReceiver.getIns().getState()==NetConnectEnum.NoConnect){
					Log.d(TAG, "当前无网络");
				}else if(-2==code){
					eClickStat.stat(eClickStat.Login_Fail_IOERR);
				}else if(-3==code){
					eClickStat.stat(eClickStat.Login_Fail_FileNotFound);
				}else if(-4==code){
					eClickStat.stat(eClickStat.Login_Fail_Malformed);
				}
				eClickStat.stat(eClickStat.Login_Fail);
				
				setAccount(0, "", "", "", "", "", 0,"");
			}

		}
	}

	public void guestLogin() {
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				LoginConfig loginConfig = new LoginConfig();
				// Saving guest mode first makes the next autoLogin take the guest branch.
				loginConfig.setMode(SNSLogin.GUEST_LOGIN);
				loginConfig.save();
				GuestLogin.login(SNSWrapper.this);
			}

		});
	}

	void alriTraLogin() {
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlritraLogin.login(SNSWrapper.this);

			}

		});
	}

	void alriTraSwitchLogin() {
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				AlritraLogin.switchLogin(SNSWrapper.this);
			}

		});
	}

	void alriTraAutoLogin(final String account, final String password) {
		Log.i(TAG, "snswrapper, auto login");
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlritraLogin.auto(account, password, SNSWrapper.this);
			}

		});
	}

	/**
	 * Implemented natively. It receives the login outcome, all zeros and empty strings on failure.
	 */
	public native void setAccount(int uid, String authCode, String account,
			String pass, String model, String ip, int port, String autherinfo);
	

	public void appFinishLaunching(){
		Log.i(TAG, "appFinishLaunching");
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				CWndBridge.getins().appFinishLaunching();				
			}

		});

	}
	
	public void resourceFinishLaunching(){
		Log.i(TAG, "resourceFinishLaunching");
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				CWndBridge.getins().resourceFinishLaunching();
			}

		});
		
	}
	
	public void jniCmd(String cmd) {
		// Input that fails CValid.isValidJson, and any unknown cmd, is ignored. The second catch
		// covers the Exception declared by autoLogin.
		if (CValid.isValidJson(cmd)) {
			try {
				JSONObject jObj = new JSONObject(cmd);
				String cmdString = jObj.getString("cmd");
				if (cmdString.equals("AutoLogin")) {
					autoLogin();
				} else if (cmdString.equals("SwitchAccount")) {
					switchAccount();

				} else if(cmdString.equals("appFinishLaunching")){
					appFinishLaunching();
				} else if(cmdString.equals("resourceFinishLaunching")){
					resourceFinishLaunching();
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
	

}
