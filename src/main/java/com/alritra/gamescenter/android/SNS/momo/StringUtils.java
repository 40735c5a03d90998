package com.alritra.gamescenter.android.SNS.momo;

import com.alritra.game.tools.CMD5;

/**
 * Names cached images by the MD5 of their URL.
 */
class StringUtils {
	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	static String md5(String s) {
		return CMD5.getMd5(s);
	}
}
