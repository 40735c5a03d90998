/*
 * Fetches nearby players from the SDK, and sends the answer or the failure under the
 * get_nearby_player commands.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunGetNearbyPlayerList implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.friendNearby(new RunResult(NativeOut.nativeOutProtocol.get_nearby_player_success_ret, NativeOut.nativeOutProtocol.get_nearby_player_failed_ret));
	}
}
