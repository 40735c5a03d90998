/*
 * Delegates to CMD5.getMd5, so cache names match the hashes made by that helper.
 */
package com.alritra.http.pic;

import com.alritra.game.tools.CMD5;

/**
 * Names cached images by the MD5 of their URL.
 */
public class StringUtils {
	public static String md5(String s) {
		return CMD5.getMd5(s);
	}
}
