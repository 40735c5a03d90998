/*
 * Reads the platform user's profile from the SDK and relays it under the get_platform_user
 * commands.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunGetUserInfo implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.getPlatformUserInfo(new RunResult(NativeOut.nativeOutProtocol.get_platform_user_success_ret, NativeOut.nativeOutProtocol.get_platform_user_failed_ret));
	}
}
