/*
 * Builds the login screen and holds the one answer handler that the account, one-key SMS and SNS
 * logins all pass their server answer to. The login button checks that both fields are filled and
 * posts them through loginAccount; the guest button hands off to AlriTraGuestLoginActivity. A
 * code-0 answer is copied into the AlriTra facade's session fields and the account store, then the
 * screen closes and the login listener hears onSuccess. Any other code, an unreadable answer or a
 * network failure reaches the listener's onFailure.
 */
package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alritra.R;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.push.TYPushManager;
import com.alritra.gamesdk.util.AlriTraDB;
import com.alritra.gamesdk.util.Http;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamesdk.util.SDKToast;
import com.alritra.gamesdk.util.Util;

import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** The login screen (account and password, or guest), and the handling of every login answer. */
public class AlriTraLogin extends AlriTraActivity {
	static final String TAG = "AlriTraLogin";
	/**
	 * Passed to onFailure when a request fails at the network level; its code -2 matches the code
	 * done receives.
	 */
	static final String NET_ERROR = "{\"error\":{\"code\":-2,\"info\":\"网络连接失败！\"}}";

	public AlriTraLogin(Activity act) {
		super(act);
		act.setContentView(R.layout.gamesdk_login);
		AlriTraClick login = new AlriTraClick(this);
		login.setEvent(new AlriTraClick.clickListener() {
			public void onComplete(View v) {
				String name = text(R.id.gamesdk_account);
				String pwd = text(R.id.gamesdk_password);
				// Empty fields never reach the server; the dialog is closed and the screen stays
				// open.
				if (name.length() == 0 || pwd.length() == 0) {
					dialogClose();
					SDKToast.Toast("请输入账号和密码");
				} else {
					loginAccount(name, pwd, AlriTraLogin.this);
				}
			}
		});
		findViewById(R.id.gamesdk_login).setOnClickListener(login);
		AlriTraClick guest = new AlriTraClick(this);
		guest.setEvent(new AlriTraClick.clickListener() {
			public void onComplete(View v) {
				AlriTraGuestLoginActivity.guestLogin(AlriTraLogin.this);
			}
		});
		findViewById(R.id.gamesdk_guest).setOnClickListener(guest);
	}

	@Override
	public void onBack() {
		super.onBack();
		if (AlriTra.getLoginListener() != null) {
			AlriTra.getLoginListener().onBack();
		}
	}

	/**
	 * Entry point without a screen: no dialog or toast is touched, and results reach only the
	 * login listener.
	 */
	public static void loginAccount(String name, String password) {
		loginAccount(name, password, null);
	}

	static void loginAccount(String name, String password, AlriTraActivity screen) {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("userId", name);
		parameters.putString("password", password);
		// The typed password goes to the listener, so the store keeps what the user entered rather
		// than the answer's userPwd.
		Util.sendMsg(AlriTra.API_LOGIN_ALRITRA_URL, parameters, listener(password, screen), null);
	}

	/** Handles a login answer; password is the one to store, or null to store the answer's userPwd. */
	public static Util.RequestListener listener(final String password, final AlriTraActivity screen) {
		return new Util.RequestListener() {
			public void onComplete(String url, String response) {
				AlriTraResponse tyr = new AlriTraResponse(response);
				if (tyr.getCode() == 0) {
					try {
						JSONObject result = Http.parseJson(response).getJSONObject("result");
						// userName falls back to userId, so an account without a name is stored
						// under its id.
						String name = result.optString("userName", result.optString("userId"));
						AlriTra.setUid(result.optInt("userId"));
						AlriTra.setUserName(name);
						AlriTra.setAuthCode(result.optString("authorCode"));
						AlriTra.authInfo = result.optString("authInfo");
						AlriTra.userType = result.optInt("isGuest", 0);
						AlriTra.passwdChangeNum = result.optInt("passwdChangeNum", 0);
						AlriTra.setBindMobile(result.optString("bindMobile"));
						AlriTraDB db = AlriTraDB.getDB();
						// The store may be missing, for example with no DATABASE_PATH; the login
						// still succeeds without saving.
						if (db.isDBOK()) {
							db.save(name, password != null ? password : result.optString("userPwd"));
						}
					} catch (Exception e) {
						SDKLog.e(TAG, "bad login answer " + e);
						done(-1, response);
						return;
					}
					// Push hears of the login only after every session field is set.
					TYPushManager.onLoginSuccess(String.valueOf(AlriTra.getUid()));
					if (screen != null) {
						screen.finish();
					}
					if (AlriTra.getLoginListener() != null) {
						AlriTra.getLoginListener().onSuccess(0, response);
					}
				} else {
					if (screen != null) {
						screen.dialogClose();
						SDKToast.Toast(tyr.getMessage());
					}
					done(tyr.getCode(), response);
				}
			}

			void done(int code, String response) {
				if (AlriTra.getLoginListener() != null) {
					AlriTra.getLoginListener().onFailure(code, response);
				}
			}

			public void onIOException(IOException ex) {
				net();
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				net();
			}

			public void onMalformedURLException(MalformedURLException ex) {
				net();
			}

			// All three network exceptions end here as code -2 with NET_ERROR.
			void net() {
				if (screen != null) {
					screen.dialogClose();
				}
				done(-2, NET_ERROR);
			}
		};
	}
}
