package com.alritra.gamescenter.android.SNS.momo;

/**
 * Names cached images by the MD5 of their URL, as the other image loader does.
 */
class StringUtils extends com.alritra.http.pic.StringUtils {
	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
