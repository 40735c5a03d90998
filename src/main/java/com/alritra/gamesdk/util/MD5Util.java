/*
 * Signs channel request data with an HMAC-MD5 keyed by the caller; both key and data are taken as
 * UTF-8 bytes.
 */
package com.alritra.gamesdk.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** MD5 signing of channel requests. */
public class MD5Util {
	/** The HMAC-MD5 of data under key, as lower-case hex; null if it can't be made. */
	public static String hmac(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
			StringBuilder sb = new StringBuilder();
			for (byte b : mac.doFinal(data.getBytes("UTF-8"))) {
				// b & 0xff removes sign extension, so each byte gives exactly two hex digits; for
				// example, byte -1 gives "ff". A 16-byte digest gives 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			SDKLog.e("MD5Util", "hmac " + e);
			return null;
		}
	}
}
