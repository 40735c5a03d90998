/*
 * Forwards native's click events to Umeng's MobclickAgent, each with the value "click". init must
 * run first, because clickStat uses the stored context.
 */
package com.alritra.libs.game.statistic;

import android.content.Context;

import com.alritra.log.Log;
import com.umeng.analytics.MobclickAgent;

/**
 * Game events counted by the analytics service (Umeng), under the label "click" like the older
 * eClickStat.
 */
public class UMengStat {
	static String TAG = UMengStat.class.getSimpleName();
	static Context mContext;

	public static void init(Context ctx) {
		mContext = ctx;
	}

	public static void clickStat(String eventId) {
		MobclickAgent.onEvent(mContext, eventId, "click");
		Log.d(TAG, "statistic " + eventId);
	}
}
