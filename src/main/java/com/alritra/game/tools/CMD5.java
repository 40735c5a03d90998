/*
 * Delegates to CMacAddr2's getMd5, so both produce the same digest text for a string.
 */
package com.alritra.game.tools;

import com.alritra.gamecenter.android.device.CMacAddr2;

/**
 * Hex MD5 of a string, as the device id code computes it.
 */
public class CMD5 {
	public static String getMd5(String s) {
		return CMacAddr2.getins().getMd5(s);
	}
}
