/*
 * Hosts every SDK screen in a single activity. onCreate makes itself the facade's current activity
 * and builds the screen object that its intent action names; an unknown action is logged and the
 * activity finishes. Back presses go to that screen. onDestroy removes the activity from the
 * facade's stack and gives the current-activity slot back to the game's activity.
 */
package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.SDKLog;

/** Shows the SDK screen that the intent's action names (AlriTra._doAction starts it). */
public class AlriTraMainActivity extends Activity {
	AlriTraActivity screen = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlriTra.setCurrentAct(this);
		// String.valueOf turns a null action into the text "null", which matches no case and so
		// reaches the finish branch instead of throwing.
		String action = String.valueOf(getIntent().getAction());
		if (action.equals("com.alritra.login")) {
			screen = new AlriTraLogin(this);
		} else if (action.equals("com.alritra.editUserPassword")) {
			screen = new AlriTraEditPassword(this, true);
		} else if (action.equals("com.alritra.editGuestPassword")) {
			screen = new AlriTraEditPassword(this, false);
		} else if (action.equals("com.alritra.accountmanager")) {
			screen = new AlriTraAccount(this);
		} else if (action.equals("com.alritra.BBS")) {
			screen = new AlriTraBBS(this, AlriTraBBS.forumUrl());
		} else if (action.equals("com.alritra.ddz.CustomerService")) {
			screen = new AlriTraBBS(this, com.alritra.gamesdk.view.ddzService.DdzServiceTabsView.web_url);
		} else if (action.equals("com.alritra.friend.invite")) {
			screen = new AlriTraInvite(this);
		} else if (action.equals("com.alritra.pay") || action.equals("com.alritra.ddz.pay")) {
			screen = new AlriTraPayScreen(this);
		} else if (action.equals("com.alritra.cardPay")) {
			screen = new AlriTraCardPayScreen(this);
		} else {
			SDKLog.e("AlriTraMainActivity", "no screen for " + action);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (screen != null) {
			screen.onBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (AlriTra.stackList != null) {
			AlriTra.stackList.remove(this);
		}
		// The slot is reset only while this activity still holds it, so a newer screen that has
		// taken it keeps it.
		if (AlriTra.getCurrentAct() == this) {
			AlriTra.setCurrentAct(AlriTra.getAct());
		}
	}
}
