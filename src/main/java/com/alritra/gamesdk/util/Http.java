/*
 * Helpers for the SDK's requests. encodeUrl turns a Bundle into a form string, and openUrl hands
 * that string to AlriTraUtil.send. The getEncrypt methods read device identifiers and pass them
 * through encrypt. A missing identifier never throws to the caller; it becomes the encryption of
 * an empty string.
 */
package com.alritra.gamesdk.util;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alritra.gamecenter.android.AlriTraUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** HTTP and JSON helpers of the SDK. */
public class Http {

	public static JSONObject parseJson(String response) throws JSONException {
		// A null response is turned into a JSONException, so callers handle a missing body and a
		// malformed body in one catch.
		if (response == null) {
			throw new JSONException("null response");
		}
		return new JSONObject(response);
	}

	/** key=value pairs of the bundle, URL-encoded and joined with '&'. */
	public static String encodeUrl(Bundle parameters) {
		if (parameters == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// Order follows Bundle.keySet. For example, {a:"x y", b:null} gives "a=x+y", because
		// URLEncoder writes a space as '+' and the null is skipped.
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value == null) {
				continue;
			}
			// The separator goes before every pair except the first, so skipped nulls leave no
			// stray '&'.
			if (sb.length() > 0) {
				sb.append('&');
			}
			try {
				sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(value.toString(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/** Sends the request (GET: parameters in the query; POST: form body) and returns the body. */
	public static String openUrl(String url, String method, Bundle parameters) throws IOException {
		// Any method other than GET, including null, is sent as a POST.
		return AlriTraUtil.send(url, !"GET".equalsIgnoreCase(method), encodeUrl(parameters), null);
	}

	static String encrypt(String value) {
		// Null becomes "", so desEncodeString is always given a string.
		return AlriTraUtil.desEncodeString(value == null ? "" : value);
	}

	public static String getEncryptDeviceId(Context ctx) {
		String imei = null;
		try {
			// A missing phone permission or a null manager is caught here, leaving imei null,
			// which then encrypts as "".
			imei = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			// no phone permission or no telephony
		}
		return encrypt(imei);
	}

	public static String getEncryptICCID(Context ctx) {
		String iccid = null;
		try {
			iccid = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
		} catch (Exception e) {
			// no phone permission or no SIM
		}
		return encrypt(iccid);
	}

	public static String getEncryptAndroidId(Context ctx) {
		return encrypt(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}
