/*
 * Carries either a task's result or the MDKException it threw.
 */
package com.alritra.gamescenter.android.SNS.momo;

import com.talvetra.gamesdk.exception.MDKException;

class AsyncResult<Result> {
    Result result;
    MDKException exception;
}
