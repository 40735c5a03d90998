package com.unipay.tools;

/** Stand-in for the closed China Unicom pay SDK's config: only the members the app calls. */
public class MultimodeConfig {
	public static String callbackUrl = null;

	public static void setCallbackUrl(String url) {
		callbackUrl = url;
	}
}
