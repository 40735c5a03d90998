/*
 * Passes native's extend string to the configured third-party SDK. When none is set, it fails at
 * once with an error JSON.
 */
package com.alritra.nativeIO;

import com.alritra.gamecenter.android.ThirdSDKConfig;

import java.util.Map;

class RunThirdExtend implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		RunResult cb = new RunResult(NativeOut.nativeOutProtocol.third_extend_success_ret, NativeOut.nativeOutProtocol.third_extend_failed_ret);
		if (ThirdSDKConfig.thirdSDK != null) {
			ThirdSDKConfig.thirdSDK.extendInterface(RunResult.str(map, "extend"), cb);
		} else {
			cb.onFail(-1, "{\"error\":{\"code\":-1,\"info\":\"no third sdk\"}}");
		}
	}
}
