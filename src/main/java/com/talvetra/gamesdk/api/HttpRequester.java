package com.talvetra.gamesdk.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP for the API classes: form or multipart POST, GET with query parameters.
 */
class HttpRequester {

	private static final int TIMEOUT = 30000;

	static byte[] post(String url, Map<String, String> params, FormFile[] files, Map<String, String> header)
			throws IOException {
		HttpEntity entity;
		if (files == null || files.length == 0) {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
				}
			}
			entity = new UrlEncodedFormEntity(pairs, "UTF-8");
		} else {
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					builder.addTextBody(e.getKey(), e.getValue() == null ? "" : e.getValue(),
							ContentType.create("text/plain", Consts.UTF_8));
				}
			}
			for (FormFile f : files) {
				builder.addBinaryBody(f.getParameterName(), f.getFile(), ContentType.DEFAULT_BINARY, f.getFilename());
			}
			entity = builder.build();
		}
		HttpURLConnection conn = open(url, header);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
		OutputStream out = conn.getOutputStream();
		entity.writeTo(out);
		out.close();
		return read(conn);
	}

	static byte[] get(String url, Map<String, String> params, Map<String, String> header) throws IOException {
		return read(requestGet(url, params, header));
	}

	/**
	 * Not yet connected, so the caller may still set timeouts.
	 */
	static HttpURLConnection requestGet(String url, Map<String, String> params, Map<String, String> header)
			throws IOException {
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				url = URLProcessUtil.appendParameter(url, e.getKey(), e.getValue());
			}
		}
		HttpURLConnection conn = open(url, header);
		conn.setRequestMethod("GET");
		return conn;
	}

	private static HttpURLConnection open(String url, Map<String, String> header) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (header != null) {
			for (Map.Entry<String, String> e : header.entrySet()) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
		}
		return conn;
	}

	/**
	 * The body, also of an error answer (the server reports errors as JSON).
	 */
	private static byte[] read(HttpURLConnection conn) throws IOException {
		try {
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (in != null) {
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					out.write(b, 0, n);
				}
				in.close();
			}
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
