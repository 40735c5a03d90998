/*
 * Reports timed analytics events. A caller stores start and end values on a constant with setBegin
 * and setEnd, then calls stat. stat sends end minus begin as the duration to
 * MobclickAgent.onEventDuration, under the constant's name and the label "timer".
 */
package com.alritra.game.statistic;

import com.alritra.game.main.CWndBridge;
import com.alritra.log.Log;
import com.umeng.analytics.MobclickAgent;

/**
 *         功能说明：定时器专用的统计
 */


public enum eTimerStat {
	Room_Actrivity_Timer(1),Room_Jiaocha_Timer(2), Room_Msg_Timer(3),Room_Prize_Timer(4), Room_Shop_Timer(5), Room_Task_Timer(6),;

	int code;

	static String label = "timer";
	static String TAG = "eTimerStat";

	private eTimerStat(int code) {
		this.code = code;
	}

	@Override
	public String toString() {
		String ret = "unknown";
		switch (this.code) {
		case 1:
			ret = "Room_Actrivity_Timer";
			break;
		case 2:
			ret = "Room_Jiaocha_Timer";
			break;
		case 3:
			ret = "Room_Msg_Timer";
			break;
		case 4:
			ret = "Room_Prize_Timer";
			break;
		case 5:
			ret = "Room_Shop_Timer";
			break;
		case 6:
			ret = "Room_Task_Timer";
			break;
		}
		return ret;
	}

	/**
	 * These fields live on the enum constant itself, so every caller timing the same event shares
	 * one begin and end pair, and old values stay until they are overwritten.
	 */
	long begin;
	long end;

	public void setBegin(long begin) {
		this.begin = begin;
	}

	public void setEnd(long end) {
		this.end = end;

	}

	public static void stat(eTimerStat event) {
		MobclickAgent.onEventDuration(
				CWndBridge.getins().getMainActivity(), event.toString(),
				eTimerStat.label, (event.end - event.begin));
		Log.d(eTimerStat.TAG, "timer event name is " + event.toString()
				+ " and time is " + (event.end - event.begin));
	}
}
