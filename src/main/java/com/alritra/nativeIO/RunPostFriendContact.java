/*
 * Asks the SDK for the contact list and relays it under the get_contact_list commands.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunPostFriendContact implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.friendContact(new RunResult(NativeOut.nativeOutProtocol.get_contact_list_success_ret, NativeOut.nativeOutProtocol.get_contact_list_failed_ret));
	}
}
