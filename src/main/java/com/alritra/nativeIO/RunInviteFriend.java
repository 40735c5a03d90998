/*
 * Opens the SDK's friend invitation; nothing is sent back from here.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunInviteFriend implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.inviteFriend();
	}
}
