/*
 * String helpers for escaping and shortening text, plus a lookup of the app's version code.
 */
package com.alritra.game.tools;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alritra.game.main.CAppBridge;

public class Tools {

	// 字符串处理函数
	public static String convertString(String sourceStr) {
		StringBuilder sb = new StringBuilder();
		int len = sourceStr.length();
		char c;
		for (int i = 0; i < len; i++) {
			c = sourceStr.charAt(i);
			if (c >= 127) {
				String s = Integer.toHexString(c);
				s = addZeroForNum(s, 4);
				sb.append("\\u" + s);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Left-pads with zeros up to strLength, so "e9" with length 4 becomes "00e9". A string that is
	 * already long enough is returned as it is.
	 */
	public static String addZeroForNum(String str, int strLength) {
		int strLen = str.length();
		if (strLen < strLength) {
			while (strLen < strLength) {
				StringBuffer sb = new StringBuffer();
				sb.append("0").append(str);// 左补0
				str = sb.toString();
				strLen = str.length();
			}
		}
		return str;
	}

	/**
	 * Counts each char of code 127 or above as two letters. Once the count reaches maxLetters, the
	 * text is cut there, with "..." added only if chars remain. For example, with maxLetters 3,
	 * "abcd" gives "abc...", and a maxLetters of zero or less returns the source unchanged.
	 */
	public static String getStringWithMaxLetters(int maxLetters,
			String sourceStr) {
		Log.i("TOOLS", "maxLetters=" + maxLetters);
		if (maxLetters > 0) {
			StringBuilder sb = new StringBuilder();
			char c;
			int count = 0;
			for (int i = 0; i < sourceStr.length(); ++i) {
				count += 1;
				c = sourceStr.charAt(i);
				sb.append(c);

				if (c >= 127) {
					count += 1;
				}
				if (count >= maxLetters) {
					if (i + 1 < sourceStr.length()) {
						sb.append("...");
					}
					sourceStr = sb.toString();
					break;
				}
			}
		}
		return sourceStr;
	}

	public static int GetVersion() {
        // Stays -1 when the package lookup throws NameNotFoundException.
        int versionCode = -1;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageManager pm = CAppBridge.getins().getContext().getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(CAppBridge.getins().getContext().getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        	
        }
        
        return versionCode;
	}
}
