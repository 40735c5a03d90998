/*
 * Relays native's instant-log event to SDKActionWrapper, adding the client id, uid and game id.
 */
package com.alritra.nativeIO;

import com.alritra.framework.util.SystemInfo;
import com.alritra.libs.game.SNS.SDKActionWrapper;

import java.util.Map;

class ClientInstantLog implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		// The "0" prefix turns a missing eventValue into 0; for example, "12" parses as "012",
		// which is 12.
		SDKActionWrapper.getInstance().reportInstantLog(RunResult.str(map, "server"), SystemInfo.getInstance().clientId,
				com.alritra.gamesdk.api.AlriTra.getUid(), SystemInfo.getInstance().gameid, RunResult.str(map, "eventName"),
				(long) Double.parseDouble("0" + RunResult.str(map, "eventValue")));
	}
}
