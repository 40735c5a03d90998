/*
 * Asks the SDK to add the friend native names, and reports add_friend_success_ret or
 * add_friend_failed_ret.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunAddFriend implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.friendAdd(RunResult.str(map, "friendId"), new RunResult(NativeOut.nativeOutProtocol.add_friend_success_ret, NativeOut.nativeOutProtocol.add_friend_failed_ret));
	}
}
