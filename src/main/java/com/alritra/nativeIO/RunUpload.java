package com.alritra.nativeIO;

import com.alritra.gamesdk.util.CUserInfo;

/** An upload's result to native. */
class RunUpload implements CUserInfo.IUploadHeadOb {
	final RunResult result;

	RunUpload(NativeOut.nativeOutProtocol succ, NativeOut.nativeOutProtocol fail) {
		result = new RunResult(succ, fail);
	}

	public void onUploadSucc(String response) {
		result.onSuccess(0, response);
	}

	public void onUploadFail(int code, String msg) {
		result.onFailure(code, msg);
	}
}
