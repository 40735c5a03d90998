/*
 * Runs the MDKMomo login as a background task. Before the task starts, it records the current
 * token. The task then logs in through Momo._act. On success, the auth is saved only if the token
 * changed, and then the user is fetched with Momo.GetMe. On error, if the activity is still
 * running, the token state is logged and Momo.loginListener is told.
 */
package com.alritra.gamecenter.android.third;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.talvetra.gamesdk.api.MDKMomo;
import com.talvetra.gamesdk.bean.MDKAuthentication;
import com.talvetra.gamesdk.bean.MDKPersional;
import com.talvetra.gamesdk.exception.MDKException;
import com.talvetra.gamesdk.util.MDKError;

/**
 * Token登录
 */
class LoginWithTokenTask extends BaseTask<Object, Object, String> {

	MDKPersional persional = null;
	ProgressDialog dialog = null;
	String oldToken = null;

	Context context;
	public LoginWithTokenTask(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onPreTask() {
		// Snapshot taken before login so onTaskSuccess can tell whether the login replaced the
		// token.
		oldToken = MDKAuthentication.defaultAuthentication().getToken();
	}

	@Override
	protected String executeTask(Object... params) throws MDKException {
		Log.d("MoMo", "executeLoginTask");
		persional = new MDKPersional();
		return MDKMomo.defaultMDKMomo().login(persional, Momo._act);
	}

	@Override
	protected void onTaskSuccess(String newToken) {
		// Compares the stored snapshot with the current token, not with the returned newToken.
		if(!oldToken.equals(MDKAuthentication.defaultAuthentication().getToken())){
			Momo.saveAuth();
		}

		Log.i("MoMo", "onTaskSuccess");
		Momo.GetMe();

	}

	@Override
	protected void onTaskError(MDKException e) {
		e.printStackTrace();
		// No callback is made once the activity is finishing.
		if (!Momo._act.isFinishing()) {
			// Expired and invalid tokens and every other error all reach the same onFail call;
			// only the log message differs.
			if (e.getErrorCode() == MDKError.SERVER_TOKEN_EXPIRED || e.getErrorCode() == MDKError.SERVER_TOKEN_INVALIDATE) {
				Log.i("MoMo", "token已过期或无效，这个时候需要重新进行授权");
			}else{
				Log.i("MoMo", "token验证失败");
			}
			// the login's own answer: asks to authorize again on an expired token, else tells the game
			Momo.loginListener.onFail(e);
		}
	}
}
