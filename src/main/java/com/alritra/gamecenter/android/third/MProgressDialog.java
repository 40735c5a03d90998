package com.alritra.gamecenter.android.third;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shown while a Momo task runs; cancelling it cancels the task.
 */
class MProgressDialog extends ProgressDialog {

	MProgressDialog(Context context, final BaseTask<?, ?, ?> task) {
		super(context);
		setMessage("请稍候...");
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				task.cancel(true);
			}
		});
	}
}
