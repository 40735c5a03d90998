package com.alritra.gamesdk.util;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alritra.gamecenter.android.AlriTraUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** HTTP and JSON helpers of the SDK. */
public class Http {

	public static JSONObject parseJson(String response) throws JSONException {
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
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value == null) {
				continue;
			}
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
		String query = encodeUrl(parameters);
		boolean get = "GET".equalsIgnoreCase(method);
		if (get && query.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		if (!get) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = conn.getOutputStream();
			os.write(query.getBytes("UTF-8"));
			os.close();
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		conn.disconnect();
		return out.toString("UTF-8");
	}

	static String encrypt(String value) {
		return AlriTraUtil.desEncodeString(value == null ? "" : value);
	}

	public static String getEncryptDeviceId(Context ctx) {
		String imei = null;
		try {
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
