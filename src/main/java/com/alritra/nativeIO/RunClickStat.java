/*
 * Counts native's eventId as a click through UMengStat, which must already be initialised.
 */
package com.alritra.nativeIO;

import com.alritra.libs.game.statistic.UMengStat;

import java.util.Map;

class RunClickStat implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		UMengStat.clickStat(RunResult.str(map, "eventId"));
	}
}
