/*
 * Builds the invite screen on the host activity and wires its OK button. A click sends the phone
 * and message fields to AlriTra.addContactFriend. Success toasts and closes the screen; failure
 * closes the dialog and stays on the screen.
 */
package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.view.View;

import com.alritra.R;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.config.AlriTraInterface;
import com.alritra.gamesdk.util.SDKToast;

/** The invite screen: an SMS with the invitation goes to the phone number given. */
public class AlriTraInvite extends AlriTraActivity {

	public AlriTraInvite(Activity act) {
		super(act);
		act.setContentView(R.layout.gamesdk_invite);
		AlriTraClick ok = new AlriTraClick(this);
		ok.setEvent(new AlriTraClick.clickListener() {
			public void onComplete(View v) {
				AlriTra.addContactFriend(text(R.id.gamesdk_phone), text(R.id.gamesdk_sms), new AlriTraInterface.FriendCallback() {
					public void onSuccess(int code, String message) {
						SDKToast.Toast("邀请已发送");
						finish();
					}

					public void onFailure(int code, String message) {
						dialogClose();
						// The failure message is a raw server answer, so AlriTraResponse pulls its
						// readable text out.
						SDKToast.Toast(new AlriTraResponse(message).getMessage());
					}
				});
			}
		});
		findViewById(R.id.gamesdk_ok).setOnClickListener(ok);
	}
}
