/*
 * Fetches pending friend requests, and sends the SDK's answer or failure under the
 * get_friend_req_list commands.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunGetReqFriendList implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.friendRequestList(new RunResult(NativeOut.nativeOutProtocol.get_friend_req_list_success_ret, NativeOut.nativeOutProtocol.get_friend_req_list_failed_ret));
	}
}
