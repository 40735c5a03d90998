/*
 * Performs a blocking, one-shot location request. locate() must be called off the main thread: it
 * posts client setup to the main looper, then waits on a lock condition until onReceiveLocation
 * stores a valid fix, cancel() is called, or the timeout runs out. The callback and the waiting
 * thread share resultLocation, locating and cancel under the same ReentrantLock. After the wait,
 * the client is unregistered and stopped, and the fix or null is returned.
 */
package com.alritra.gamecenter.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talvetra.gamesdk.bean.MDKLocation;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BaiduLocator implements BDLocationListener {
	public LocationClient locationClient = null;
	private MDKLocation resultLocation = null;
	/**
	 * Wait limit in milliseconds; the default 10000 becomes 10,000,000,000 ns in locate().
	 */
	private int timeout = TIMEOUT;
	private Lock lock = null;
	private Condition condition = null;
	private boolean locating = false;
	private boolean cancel = false;
	public static final int TIMEOUT = 10000;
	private Handler uiHandler = null;
	private Context context = null;

	public BaiduLocator(Context context) {
		this.context = context;
		uiHandler = new Handler(context.getMainLooper());
		lock = new ReentrantLock();
		condition = lock.newCondition();
	}

	public void setTimeout(int timeout) {
		if (timeout <= 0) {
			throw new IllegalArgumentException("time <= 0");
		}
		this.timeout = timeout;
	}
	
	/**
	 * Wakes a thread blocked in locate(). It throws when no wait is in progress, so a call after a
	 * fix arrived or the wait timed out fails.
	 */
	public void cancel() {
		if (!locating) {
			throw new IllegalStateException("定位未开始");
		}
		lock.lock();
		condition.signal();
		cancel = true;
		locating = false;
		lock.unlock();
	}
	
	public boolean isLocating() {
		return locating;
	}

	public MDKLocation locate() {
		if (Looper.myLooper() == context.getMainLooper()) {
			throw new IllegalThreadStateException("不能在主线程调用定位");
		}
		// Cleared first, so a timeout or cancel returns null rather than an earlier fix.
		resultLocation = null;
		uiHandler.post(new Runnable() {
			public void run() {
				try {
					locationClient = new LocationClient(context);
					locationClient.registerLocationListener(BaiduLocator.this);
					LocationClientOption option = new LocationClientOption();
					option.setOpenGps(true);// 打开gps
					option.setCoorType("gcj02"); // 设置坐标类型
					option.setPriority(2);
					option.setScanSpan(3000);
					option.disableCache(true);
					locationClient.setLocOption(option);
					locationClient.start();
				} catch (Exception localException) {
				}
			}
		});
		lock.lock();
		locating = true;
		cancel = false;
		long nanos = TimeUnit.MILLISECONDS.toNanos(timeout);
		// awaitNanos returns the time left, so spurious wakeups and swallowed interrupts resume
		// with the remaining budget instead of restarting the full timeout.
		while (locating && !cancel && nanos > 0) {
			try {
				nanos = condition.awaitNanos(nanos);
			} catch (InterruptedException localInterruptedException) {
			}
		}
		// null when the UI thread has not created the client (yet)
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
		}
		locating = false;
		lock.unlock();
		return resultLocation;
	}

	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			lock.lock();
			if (isLocationAvailable(location.getLatitude(),
					location.getLongitude())) {
				resultLocation = new MDKLocation(location.getLatitude(),
						location.getLongitude(), location.getRadius());
				Log.i("GameSample", "resultLocation=" + resultLocation);
				resultLocation.setCorrected(true);
				condition.signal();
				locating = false;
			}
			lock.unlock();
		}
	}

	/**
	 * Rejects exactly (0,0) and anything outside ±90 latitude or ±180 longitude; for example, (0,
	 * 10) passes and (91, 0) fails.
	 */
	public static boolean isLocationAvailable(double lat, double lon) {
		return ((lat != 0.0) || (lon != 0.0))
					&& !(lat < -90.0)
					&& !(lat > 90.0)
					&& !(lon < -180.0)
					&& !(lon > 180.0);
	}
	
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
