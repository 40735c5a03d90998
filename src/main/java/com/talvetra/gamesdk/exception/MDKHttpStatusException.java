/*
 * Signals a failed HTTP request using CLIENT_NET and a fixed message, with the HTTP status
 * appended in parentheses. A 503, for example, reads "40200 网络请求失败，请稍后再试(503)".
 */
package com.talvetra.gamesdk.exception;

import com.talvetra.gamesdk.util.MDKError;

public class MDKHttpStatusException extends MDKException {
	public MDKHttpStatusException(int statusCode) {
		super(MDKError.CLIENT_NET, "网络请求失败，请稍后再试");
		this.statusCode = statusCode;
	}

	private static final long serialVersionUID = 1L;

	private int statusCode;

	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public String getMessage() {
		return super.getMessage() + "(" + statusCode + ")";
	}

}
