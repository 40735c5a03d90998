package com.lenovo.mpay.tools;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Stand-in for the closed Lenovo pay SDK's request builder: params signed with md5(params + key). */
public class PayRequest {
	private final StringBuilder params = new StringBuilder();

	public void addParam(String name, Object value) {
		params.append(params.length() == 0 ? "" : "&").append(name.trim()).append('=').append(value);
	}

	public String genSignedUrlParamString(String key) {
		return params + "&sign=" + md5(params + key);
	}

	public static boolean isLegalSign(String sign, String signedParams, String key) {
		return sign != null && sign.equals(md5(signedParams + key));
	}

	static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
