/*
 * One listener type serves every purchase entry point. It implements both SDK purchase interfaces
 * and maps each outcome onto the commands given at construction. Every final outcome sets
 * AlriTra.canShowPayView back to true, while the in-process report leaves it unchanged.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.activity.AlriTraDiamond;
import com.alritra.gamesdk.api.AlriTra;

/** A purchase's result to native: success, failure, cancel (back), in-process and timeout. */
class RunPurchase implements AlriTra.PurchaseListener, AlriTra.DanjiPurchaseListener {
	final NativeOut.nativeOutProtocol succ;
	final NativeOut.nativeOutProtocol fail;
	final NativeOut.nativeOutProtocol back;

	RunPurchase(NativeOut.nativeOutProtocol succ, NativeOut.nativeOutProtocol fail, NativeOut.nativeOutProtocol back) {
		this.succ = succ;
		this.fail = fail;
		this.back = back;
	}

	public void onCancel(String message) {
		AlriTra.canShowPayView = true;
		// A null back, as RunBuyCoinDirect and RunConsumeDiamond pass, turns a cancel into the
		// failure command.
		if (back != null) {
			RunResult.send(back, message);
		} else {
			NativeOut.returnFailedInfo(message, fail);
		}
	}

	public void onFail(String message) {
		AlriTra.canShowPayView = true;
		NativeOut.returnFailedInfo(message, fail);
	}

	public void onSuccess(String message) {
		AlriTra.canShowPayView = true;
		RunResult.send(succ, message);
	}

	public void onPayInProcess(String message) {
		RunResult.send(NativeOut.nativeOutProtocol.pay_processing_ret, message);
	}

	public void onPayInitiated(String message) {
	}

	public void onComplete(int code, String message) {
		// Code 0 means success and the SDK's QUERY_TIMEOUT gets its own command. Every other code
		// is treated as a failure.
		if (code == 0) {
			onSuccess(message);
		} else if (code == AlriTraDiamond.QUERY_TIMEOUT) {
			AlriTra.canShowPayView = true;
			RunResult.send(NativeOut.nativeOutProtocol.pay_process_timeout, message);
		} else {
			onFail(message);
		}
	}
}
