/*
 * Fetches the friend list; the SDK's answer reaches native as the content of
 * get_friend_list_success_ret.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunGetFriendList implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.friendList(new RunResult(NativeOut.nativeOutProtocol.get_friend_list_success_ret, NativeOut.nativeOutProtocol.get_friend_list_failed_ret));
	}
}
