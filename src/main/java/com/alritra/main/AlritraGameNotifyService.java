/*
 * Periodically posts a status-bar notification that opens DouDiZhuActivity when tapped. onStart
 * schedules mTasks on a Handler, after ten seconds in test or local-config mode and after one hour
 * otherwise. Each run compares the stored app_startup time with a threshold of two days, or twenty
 * seconds in test mode. Past it, the run shows a notification carrying one of four slogan strings,
 * then reschedules itself daily, or every ten seconds in test mode. onDestroy cancels both the
 * notification and any pending run.
 */
package com.alritra.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.alritra.doudizhu.main.DouDiZhuActivity;
import com.alritra.game.main.CAppBridge;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;
import com.alritra.libs.res.ResReflect;
import com.alritra.test.CLocalConfigSln;
import com.alritra.test.CTest;

public class AlritraGameNotifyService extends Service {
	private NotificationManager notificationManager;

	private static final String TAG = "AlritraGameNotifyService";

	/**
	 * Bound to the thread that creates the service, so every run of mTasks executes on that
	 * thread.
	 */
	private Handler objHandler = new Handler();

	@Override
	public void onCreate() {
		Log.d(TAG, "============> TService.onCreate");
		// 获得通知服务实例
		this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(TAG, "============> TService.onStart");
		// Every onStart posts another mTasks, and each posted copy keeps rescheduling itself.
		if (CTest.bTest || CLocalConfigSln.getins().isConf()) {
			objHandler.postDelayed(mTasks, 10 * 1000);
		} else {
			objHandler.postDelayed(mTasks, 60 * 60 * 1000);
		}
		super.onStart(intent, startId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "============> TService.onBind");
		// Returning null means clients cannot bind to this service.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "============> TService.onUnbind");
		// Returning false means onRebind is not called for later binds.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onRebind(android.content.Intent)
	 */
	@Override
	public void onRebind(Intent intent) {
		Log.i(TAG, "============> TService.onRebind");
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "============> TService.onDestroy");
		// Uses the same id as notify in showNotification, so this cancel removes that
		// notification.
		int appID = ResReflect.getIns().getString("app_name");
		notificationManager.cancel(appID);
		objHandler.removeCallbacks(mTasks);
		super.onDestroy();

	}

	@SuppressWarnings("deprecation")
	private void showNotification() throws ClassNotFoundException {
		Log.d(TAG, "show notification");
		int iconID = ResReflect.getIns().getDrawable("icon");
		Notification notification = new Notification(iconID,
				GetStringFromIR.Get("app_name"), System.currentTimeMillis());

		Intent intent = new Intent(this, DouDiZhuActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_IMMUTABLE);
		// tips is the resource id of slogen1. Adding 0 to 3 selects one of four ids starting
		// there, which GetStringFromIR.Get(int) then reads.
		int tips = ResReflect.getIns().getString("slogen1");

		// Math.random is below 1, so rand is 0 to 3. For example, 0.8 gives 3, and the message id
		// becomes tips + 3.
		int rand = (int) (Math.random() * 4);// 随机数
		rand += tips;
		// Caps the chosen id at tips + 3.
		if (rand > (tips + 3))
			rand = tips + 3;
		notification.setLatestEventInfo(this, GetStringFromIR.Get("app_name"),
				GetStringFromIR.Get(rand), contentIntent);
		int appID = ResReflect.getIns().getString("app_name");
		notificationManager.notify(appID, notification);
	}

	/**
	 * Gives a holder of this binder direct access to the running service instance.
	 */
	public class LocalBinder extends Binder {
		public AlritraGameNotifyService getService() {
			return AlritraGameNotifyService.this;
		}

	}

	private Runnable mTasks = new Runnable() {

		@Override
		public void run() {
			SharedPreferences p = CAppBridge.getins().getContext()
					.getSharedPreferences("app_base", Context.MODE_PRIVATE);
			// When no app_startup is stored, the default is now, so the elapsed time is about zero
			// and no notification is shown.
			long startup = p.getLong("app_startup",
					System.currentTimeMillis());

			// 2*24*3600*1000 = 172,800,000 ms, which still fits in an int before widening to long.
			long threshold = 2 * 24 * 3600 * 1000;// 2 days
			if (CTest.bTest || CLocalConfigSln.getins().isConf()) {
				// 2*10*1000 = 20,000 ms, i.e. twenty seconds.
				threshold = 2 * 10 * 1000;
			}
			if (System.currentTimeMillis() - startup > threshold) {

				Log.d(TAG, "new notification task");

				try {
					showNotification();
				} catch (ClassNotFoundException e) {

					Log.e(TAG, "Can not open main Class");
					e.printStackTrace();
				}

			}

			// The run reschedules itself whether or not a notification was shown, so the check
			// repeats until onDestroy removes it.
			if (CTest.bTest || CLocalConfigSln.getins().isConf()) {
				objHandler.postDelayed(mTasks, 10 * 1000);
			} else {
				// 24*60*60*1000 = 86,400,000 ms, i.e. one day.
				objHandler.postDelayed(mTasks, 24 * 60 * 60 * 1000);
			}

		}
	};
}
