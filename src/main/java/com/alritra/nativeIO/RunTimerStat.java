package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/** A timed event: its duration in ms goes to the analytics service under the label "timer", like eTimerStat. */
class RunTimerStat implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		MobclickAgent.onEventDuration(AlriTra.getAct(), RunResult.str(map, "eventId"), "timer",
				(long) Double.parseDouble("0" + RunResult.str(map, "duration")));
	}
}
