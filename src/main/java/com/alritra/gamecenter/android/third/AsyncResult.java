/*
 * Holds a background task's outcome: either its result or the MDKException it threw.
 */
package com.alritra.gamecenter.android.third;

import com.talvetra.gamesdk.exception.MDKException;

class AsyncResult<Result> {

	Result result;
	MDKException exception;
}
