/*
 * Requests a ranking, passing native's rankType, rankName and topCount as strings. It reports
 * get_rank_list_success_ret or get_rank_list_failed_ret.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunGetRank implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.getRank(RunResult.str(map, "rankType"), RunResult.str(map, "rankName"), RunResult.str(map, "topCount"),
				new RunResult(NativeOut.nativeOutProtocol.get_rank_list_success_ret, NativeOut.nativeOutProtocol.get_rank_list_failed_ret));
	}
}
