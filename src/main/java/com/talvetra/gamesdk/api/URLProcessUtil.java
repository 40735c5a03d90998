package com.talvetra.gamesdk.api;

import android.net.Uri;

public class URLProcessUtil {

	/**
	 * Adds name=value to the URL's query, encoded. A null value is sent empty.
	 */
	public static String appendParameter(String url, String name, String value) {
		return url + (url.indexOf('?') < 0 ? "?" : "&") + Uri.encode(name) + "="
				+ Uri.encode(value == null ? "" : value);
	}
}
