package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

/** One SDK screen shown in an activity (AlriTraMainActivity), with its progress dialog. */
public class AlriTraActivity {
	protected final Activity act;
	private ProgressDialog dialog;

	public AlriTraActivity(Activity act) {
		this.act = act;
	}

	public View findViewById(int id) {
		return act.findViewById(id);
	}

	public void dialogShow() {
		if (dialog == null) {
			dialog = new ProgressDialog(act);
			dialog.setCanceledOnTouchOutside(false);
		}
		dialog.show();
	}

	public void dialogClose() {
		act.runOnUiThread(new Runnable() {
			public void run() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}

	/** Closes the screen: its dialog, then its activity. */
	public void finish() {
		dialogClose();
		act.runOnUiThread(new Runnable() {
			public void run() {
				act.finish();
			}
		});
	}

	/** The back key: the screen's listener hears onBack. */
	public void onBack() {
		finish();
	}

	protected String text(int id) {
		return ((android.widget.TextView) findViewById(id)).getText().toString().trim();
	}
}
