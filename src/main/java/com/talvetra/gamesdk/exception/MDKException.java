/*
 * Carries an SDK error code and message. The no-argument and cause-only constructors fall back to
 * CLIENT_OTHER with EMSG_UNKNOWN. getMessage returns the code, a space and the message, for
 * example "40201 请求失败，请重试".
 */
package com.talvetra.gamesdk.exception;

import com.talvetra.gamesdk.util.MDKError;

/**
 * 
 * 描述：SDK统一异常
 * 
 */
public class MDKException extends Exception {

	private static final long serialVersionUID = -790475490430440297L;

	private int errorCode;

	private String errorMessage;

	private Throwable throwable;

	/**
	 * No cause is passed to Exception here, so both getCause and getThrowable return null.
	 */
	public MDKException(int ecode, String emsg) {
		this.errorCode = ecode;
		this.errorMessage = emsg;
	}

	public MDKException(int ecode, String emsg, Throwable throwable) {
		super(throwable);
		this.throwable = throwable;
		this.errorCode = ecode;
		this.errorMessage = emsg;
	}

	public MDKException() {
		this.errorCode = MDKError.CLIENT_OTHER;
		this.errorMessage = MDKError.EMSG_UNKNOWN;
	}

	public MDKException(Throwable throwable) {
		super(throwable);
		this.throwable = throwable;
		this.errorCode = MDKError.CLIENT_OTHER;
		this.errorMessage = MDKError.EMSG_UNKNOWN;
	}

	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String getMessage() {
		return errorCode + " " + errorMessage;
	}

	public Throwable getThrowable() {
		return throwable;
	}
}
