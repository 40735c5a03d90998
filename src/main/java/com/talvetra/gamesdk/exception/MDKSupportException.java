/*
 * Takes no arguments and uses CLIENT_VERSION with a fixed message, so its getMessage always begins
 * with 40212.
 */
package com.talvetra.gamesdk.exception;

import com.talvetra.gamesdk.util.MDKError;

public class MDKSupportException extends MDKException {

	private static final long serialVersionUID = -2178646332086334148L;

	public MDKSupportException() {
		super(MDKError.CLIENT_VERSION, "陌陌客户端版本过低或未安装");
	}

}
