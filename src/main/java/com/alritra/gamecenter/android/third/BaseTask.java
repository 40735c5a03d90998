/*
 * Template over AsyncTask. Subclasses implement executeTask, which runs off the UI thread, and
 * receive the outcome through onTaskSuccess or onTaskError on the UI thread. The AsyncTask
 * callbacks are final so the hook order stays fixed: onPreTask, executeTask, onTaskFinish, then
 * success or error.
 */
package com.alritra.gamecenter.android.third;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.talvetra.gamesdk.exception.MDKException;

abstract class BaseTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, AsyncResult<Result>> {
	private Context context = null;

	public BaseTask(Context context) {
		this.context = context;
	}

	@Override
	protected final AsyncResult<Result> doInBackground(Params... params) {
		AsyncResult<Result> result = new AsyncResult<Result>();
		try {
			// Only MDKException is captured; any other exception escapes doInBackground.
			result.result = executeTask(params);
		} catch (MDKException e) {
			result.exception = e;
		}
		return result;
	}

	@Override
	protected final void onPostExecute(AsyncResult<Result> result) {
		// onTaskFinish runs before either outcome hook, so it is the place for work common to both
		// outcomes.
		onTaskFinish();
		// A null exception means success, even when the result itself is null.
		if (result.exception == null) {
			onTaskSuccess(result.result);
		} else {
			onTaskError(result.exception);
		}
	}

	@Override
	protected final void onPreExecute() {
		onPreTask();
	}

	protected void onPreTask() {
	}

	protected void onTaskFinish() {
	}

	protected abstract Result executeTask(Params... params)
			throws MDKException;

	protected void onTaskSuccess(Result result) {
	}

	protected void onTaskError(MDKException exception) {
	}

	public void toast(String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
	}

	public Context getContext() {
		return context;
	}
}
