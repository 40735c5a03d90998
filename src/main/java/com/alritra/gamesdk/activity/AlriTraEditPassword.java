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

/** The password screen: a user gives the old and the new password, a guest only the new one. */
public class AlriTraEditPassword extends AlriTraActivity {

	public AlriTraEditPassword(Activity act, final boolean user) {
		super(act);
		act.setContentView(R.layout.gamesdk_edit_password);
		findViewById(R.id.gamesdk_password).setVisibility(user ? View.VISIBLE : View.GONE);
		AlriTraClick ok = new AlriTraClick(this);
		ok.setEvent(new AlriTraClick.clickListener() {
			public void onComplete(View v) {
				String old = text(R.id.gamesdk_password);
				String pwd = text(R.id.gamesdk_new_password);
				if (pwd.length() == 0 || (user && old.length() == 0)) {
					dialogClose();
					SDKToast.Toast("请输入密码");
					return;
				}
				Bundle parameters = new Bundle();
				Util.packArgs(parameters);
				parameters.putString("oldPassword", old);
				parameters.putString("password", pwd);
				change(user ? AlriTra.API_CHANGE_USER_PASSWORD_URL : AlriTra.API_CHANGE_GUEST_PASSWORD_URL, parameters, pwd);
			}
		});
		findViewById(R.id.gamesdk_ok).setOnClickListener(ok);
	}

	void change(String url, Bundle parameters, final String pwd) {
		Util.sendMsg(url, parameters, new Util.RequestListener() {
			public void onComplete(String url, String response) {
				AlriTraResponse tyr = new AlriTraResponse(response);
				AlriTra.userEditPasswordListener l = AlriTra.getUserEditPasswordListener();
				if (tyr.getCode() == 0) {
					AlriTra.passwdChangeNum++;
					AlriTraDB db = AlriTraDB.getDB();
					if (db.isDBOK()) {
						db.save(AlriTra.getUserName(), pwd);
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
				if (AlriTra.getUserEditPasswordListener() != null) {
					AlriTra.getUserEditPasswordListener().onFailure(-2, AlriTraLogin.NET_ERROR);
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

	@Override
	public void onBack() {
		super.onBack();
		if (AlriTra.getUserEditPasswordListener() != null) {
			AlriTra.getUserEditPasswordListener().onBack();
		}
	}
}
