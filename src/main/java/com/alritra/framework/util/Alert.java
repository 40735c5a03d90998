/*
 * Builds one dialog per set call from the context given to the static init, adding only the
 * buttons whose label is a valid string. Each button's listener carries the alert's indication and
 * its own slot, so native can tell which alert and which button even with several alerts open. The
 * reply casts that context to Cocos2dxActivity, so init must be given one.
 */
package com.alritra.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alritra.game.tools.CValid;
import com.alritra.main.FrameworkHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Native's alert: a dialog with up to three buttons; the button pressed (0 first, 1 second,
 * 2 third) goes back with the alert's indication through clickedalertbutton on the GL thread.
 */
public class Alert {
	static Context mContext;

	public static void init(Context ctx) {
		mContext = ctx;
	}

	public void set(final int indication, String title, String content, String first, String second, String third) {
		// Back presses and outside touches can't dismiss the dialog, so it closes only through a
		// button.
		AlertDialog.Builder b = new AlertDialog.Builder(mContext).setTitle(title).setMessage(content).setCancelable(false);
		if (CValid.IsValidString(first)) {
			b.setPositiveButton(first, click(indication, 0));
		}
		if (CValid.IsValidString(second)) {
			b.setNegativeButton(second, click(indication, 1));
		}
		if (CValid.IsValidString(third)) {
			b.setNeutralButton(third, click(indication, 2));
		}
		b.show();
	}

	/**
	 * which is the fixed slot number; the dialog's own button constant w is ignored.
	 */
	private DialogInterface.OnClickListener click(final int indication, final int which) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int w) {
				((Cocos2dxActivity) mContext).runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FrameworkHelper.clickedalertbutton(indication, which);
					}
				});
			}
		};
	}
}
