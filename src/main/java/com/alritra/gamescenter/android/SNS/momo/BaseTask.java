/*
 * Wraps AsyncTask so that subclasses only fill in hooks. executeTask runs on the worker thread,
 * and any MDKException it throws is caught and kept in an AsyncResult instead of being thrown.
 * Back on the main thread, onTaskFinish runs first, then onTaskSuccess or onTaskError. The
 * AsyncTask overrides are final, so subclasses cannot change this order.
 */
package com.alritra.gamescenter.android.SNS.momo;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.talvetra.gamesdk.exception.MDKException;

public abstract class BaseTask<Params, Progress, Result> extends AsyncTask<Params, Progress, AsyncResult<Result>> {
    private Context context = null;

    public BaseTask(Context context) {
        this.context = context;
    }

    protected abstract Result executeTask(Params... params) throws MDKException;

    @Override
    protected final AsyncResult<Result> doInBackground(Params... params) {
        // Only MDKException is caught; any other exception from executeTask escapes
        // doInBackground.
        AsyncResult<Result> asyncResult = new AsyncResult<Result>();
        try {
            asyncResult.result = executeTask(params);
        } catch (MDKException e) {
            asyncResult.exception = e;
        }
        return asyncResult;
    }

    @Override
    protected final void onPostExecute(AsyncResult<Result> result) {
        // Cleanup runs first, so a progress dialog is already gone when the success or error toast
        // appears.
        onTaskFinish();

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

    protected void onTaskSuccess(Result result) {
    }

    /**
     * By default the stack trace is printed and the exception message is toasted, or a generic
     * retry text is toasted when the message is empty.
     */
    protected void onTaskError(MDKException exception) {
        if (exception != null) {
            exception.printStackTrace();
            if (!StringUtils.isEmpty(exception.getMessage())) {
                toast(exception.getMessage());
            } else {
                toast("请求失败，请重试");
            }
        }
    }

    public void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public Context getContext() {
        return context;
    }

    protected void onTaskFinish() {
    }
}
