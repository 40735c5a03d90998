/*
 * Answers a friend request for friendId, turning isAgree into an int. A missing value reads as 0
 * because of the "0" prefix.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunSendFriendReqVerify implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.friendRequestVerify(RunResult.str(map, "friendId"), (int) Double.parseDouble("0" + RunResult.str(map, "isAgree")),
				new RunResult(NativeOut.nativeOutProtocol.send_friend_request_verify_success_ret, NativeOut.nativeOutProtocol.send_friend_request_verify_failed_ret));
	}
}
