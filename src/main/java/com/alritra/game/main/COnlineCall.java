/*
 * Callback that CGameDataMgr invokes with the params object of each room_online_info message.
 */
package com.alritra.game.main;

import org.json.JSONObject;

public interface COnlineCall {
	void Online(JSONObject params);
}
