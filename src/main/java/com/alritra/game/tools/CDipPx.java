/*
 * Converts between pixels, dips and sp using display metrics taken from the app context when the
 * class is first loaded.
 */
package com.alritra.game.tools;

import android.util.DisplayMetrics;

import com.alritra.game.main.CAppBridge;
import com.alritra.log.Log;

public class CDipPx {

	static DisplayMetrics dm = CAppBridge.getins().getContext()
			.getResources().getDisplayMetrics();
	static String TAG = CDipPx.class.getSimpleName();

	public static void DisplayInfo() {

		Log.d(TAG, "density is " + CDipPx.dm.density + " and width is "
				+ CDipPx.dm.widthPixels + " and height is "
				+ CDipPx.dm.heightPixels);
	}

	public static int px2dip(int px) {
		// Adds 0.5 before truncating in order to round. For example, 100 px at density 1.5 gives
		// 66.67 + 0.5, which truncates to 67.
		return (int) ((px / dm.density) + 0.5f);
	}

	public static int getWidth() {
		return dm.widthPixels;
	}

	public static int getHeight() {
		return dm.heightPixels;
	}

	public static int dip2px(int dp) {
		return (int) ((dp * dm.density) + 0.5f);
	}

	public static int Adjust(int px) {
		// Scales relative to a layout 480 pixels wide. At a width of 720 px, 100 becomes 100 * 720
		// / 480 = 150, while a zero width leaves px unchanged.
		if (dm.widthPixels != 0)
			px = px * dm.widthPixels / 480;
		return px;
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px
	 */
	public static int sp2px(float spValue) {
		final float scale = dm.scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

}
