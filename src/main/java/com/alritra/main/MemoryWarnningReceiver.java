/*
 * Counts a memory-warning broadcast and forwards it to FrameworkHelper only when its processid
 * extra equals this process's id and the framework is initialised. Other matching broadcasts are
 * only logged.
 */
package com.alritra.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alritra.libs.game.statistic.UMengStat;
import com.alritra.log.Log;

// 这个接收器的作用是接收和捕获系统发出的内存告警事件，并在本进程收到时进行统计
public class MemoryWarnningReceiver extends BroadcastReceiver {
	private static String TAG = MemoryWarnningReceiver.class.getSimpleName();
	public static String ACTION = "com.alritra.main.MemoryWarnningReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION.equals(intent.getAction())) {
			int pid = android.os.Process.myPid();
			// A missing extra reads as 0, which does not match this process's id, so such a
			// broadcast is logged as meant for another process.
			int intentPid = intent.getIntExtra("processid", 0);
			if (pid == intentPid) {
				Log.d(TAG, "System send memory warning to Game Process...");
				if (FrameworkHelper.isInit()) {
					UMengStat.clickStat("A_MemoryWarnningCount");
					FrameworkHelper.onMemoryWarning();
				}
			} else {
				Log.d(TAG, "System send Memory Warnning to other processes....");
			}
		}
	}

}
