/*
 * Starts and stops a repeating vibration through the system Vibrator service, using one shared
 * instance that getIns creates lazily.
 */
package com.alritra.recorder;

import android.content.Context;
import android.os.Vibrator;

import com.alritra.game.main.CAppBridge;
import com.alritra.log.Log;

public class VibrateWrapper {
	private Vibrator mVibrator;
	private static VibrateWrapper instance = null;
	private static String TAG = "VibrateWrapper";
	
	public VibrateWrapper()
	{
		mVibrator = (Vibrator)CAppBridge.getins().getContext().
				getSystemService(Context.VIBRATOR_SERVICE); 
		
		Log.i(TAG, "getSystemService Vibrator Service ...\n");
	}
	
	public static VibrateWrapper getIns() {
		if (null == instance) {
			instance = new VibrateWrapper();
			Log.i(TAG, "Vibrator instance == null...\n");
		}
		return instance;
	}
	
	public void begin() {
		Log.i(TAG, " Vibrator begin()...1111111\n");
		
        long [] pattern = {500, 500, 500, 500, 500, 500};   // 停止 开启 停止 开启 
        // Repeat index 1 loops the pattern from its second entry. After the first 500 ms pause,
        // the device alternates on and off every 500 ms until stop cancels it.
        mVibrator.vibrate(pattern, 1); 
        
        Log.i(TAG, " Vibrator begin()...2222222\n");
	}
	
	public void stop() {
		mVibrator.cancel();
	}
}
