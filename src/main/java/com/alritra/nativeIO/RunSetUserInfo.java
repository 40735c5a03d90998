/*
 * Saves native's profile fields through the SDK, each read as a string with absent fields empty.
 * It reports set_user_info_success_ret or set_user_info_failed_ret.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunSetUserInfo implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.setPlatformUserInfo(RunResult.str(map, "nickName"), RunResult.str(map, "trueName"), RunResult.str(map, "address"),
				RunResult.str(map, "idCard"), RunResult.str(map, "phoneNum"), RunResult.str(map, "sex"),
				new RunResult(NativeOut.nativeOutProtocol.set_user_info_success_ret, NativeOut.nativeOutProtocol.set_user_info_failed_ret));
	}
}
