package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alritra.R;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.AlriTraDB;
import com.alritra.gamesdk.util.SDKToast;
import com.alritra.gamesdk.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** The account manager: a guest upgrades to an account named by an e-mail with a password. */
public class AlriTraAccount extends AlriTraActivity {

	public AlriTraAccount(Activity act) {
		super(act);
		act.setContentView(R.layout.gamesdk_account_manager);
		AlriTraClick ok = new AlriTraClick(this);
		ok.setEvent(new AlriTraClick.clickListener() {
			public void onComplete(View v) {
				final String email = text(R.id.gamesdk_account);
				final String pwd = text(R.id.gamesdk_password);
				if (email.length() == 0 || pwd.length() == 0) {
					dialogClose();
					SDKToast.Toast("请输入邮箱和密码");
					return;
				}
				Bundle parameters = new Bundle();
				Util.packArgs(parameters);
				parameters.putString("email", email);
				parameters.putString("password", pwd);
				Util.sendMsg(AlriTra.API_REGISTER_EMAIL_URL, parameters, new Util.RequestListener() {
					public void onComplete(String url, String response) {
						AlriTraResponse tyr = new AlriTraResponse(response);
						AlriTra.guestUpgradeListener l = AlriTra.getGuestUpgradeListener();
						if (tyr.getCode() == 0) {
							AlriTra.setUserName(email);
							AlriTra.setBindEmail(email);
							AlriTra.userType = 0;
							AlriTra.passwdChangeNum = 1;
							AlriTraDB db = AlriTraDB.getDB();
							if (db.isDBOK()) {
								db.delete();
								db.save(email, pwd);
							}
							finish();
							if (l != null) {
								l.onSuccess(0, response);
							}
						} else {
							dialogClose();
							SDKToast.Toast(tyr.getMessage());
							if (l != null) {
								l.onFailure(tyr.getCode(), response);
							}
						}
					}

					public void onIOException(IOException ex) {
						dialogClose();
						if (AlriTra.getGuestUpgradeListener() != null) {
							AlriTra.getGuestUpgradeListener().onFailure(-2, AlriTraLogin.NET_ERROR);
						}
					}

					public void onFileNotFoundException(FileNotFoundException ex) {
						onIOException(ex);
					}

					public void onMalformedURLException(MalformedURLException ex) {
						onIOException(ex);
					}
				}, null);
			}
		});
		findViewById(R.id.gamesdk_ok).setOnClickListener(ok);
	}

	@Override
	public void onBack() {
		super.onBack();
		if (AlriTra.getGuestUpgradeListener() != null) {
			AlriTra.getGuestUpgradeListener().onBack();
		}
	}
}
