/*
 * Holds one screen-bright wake lock for the game. With reference counting off, any number of
 * acquireLock calls is undone by one releaseLock, and releaseLock only releases a lock that is
 * held, so an extra call does nothing.
 */
package com.alritra.framework.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on while the game is in front.
 */
public class ScreenLock {
	private PowerManager.WakeLock mLock;

	@SuppressWarnings("deprecation")
	public ScreenLock(Context ctx) {
		PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
		mLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "alritra:game");
		mLock.setReferenceCounted(false);
	}

	public void acquireLock() {
		mLock.acquire();
	}

	public void releaseLock() {
		if (mLock.isHeld()) {
			mLock.release();
		}
	}
}
