/*
 * Passes native's complaint about another user, with its type, to SDKActionWrapper.complainUser.
 */
package com.alritra.nativeIO;

import java.util.Map;

class ComplainTheOtherUser implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		com.alritra.libs.game.SNS.SDKActionWrapper.getInstance().complainUser(RunResult.str(map, "userId"), RunResult.str(map, "type"));
	}
}
