/*
 * Removes the friend native names through the SDK, and answers with delete_friend_success_ret or
 * delete_friend_failed_ret.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunDeleteFriend implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.friendDel(RunResult.str(map, "friendId"), new RunResult(NativeOut.nativeOutProtocol.delete_friend_success_ret, NativeOut.nativeOutProtocol.delete_friend_failed_ret));
	}
}
