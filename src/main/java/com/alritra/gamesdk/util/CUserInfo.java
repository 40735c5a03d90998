/*
 * Sends user pictures to the SDK server and reports the outcome through IUploadHeadOb. File
 * uploads go through uploadFile, which checks the file, adds the Util.packArgs arguments and posts
 * a multipart form on a new thread. A preset head is sent by its address through Util.sendMsg
 * instead. Both paths end in answer, which reads the server code with AlriTraResponse and calls
 * onUploadSucc only for code 0. Callbacks run on a background thread, so an observer that touches
 * views must move to the UI thread itself.
 */
package com.alritra.gamesdk.util;

import android.os.Bundle;

import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.api.AlriTra;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/** Uploads of the user's head and life pictures to the SDK server. */
public class CUserInfo {
	static final String TAG = "CUserInfo";

	/**
	 * Failure codes used in this class: -1 when the path is not a file, -2 for a network or I/O
	 * error, otherwise the server's own nonzero code together with its full response.
	 */
	public interface IUploadHeadOb {
		void onUploadSucc(String response);

		void onUploadFail(int code, String msg);
	}

	/** The user's own head picture (a file). */
	public static void uploadHead(String path, IUploadHeadOb ob) {
		uploadFile(AlriTra.SERVER + "open/v1/user/uploadHead", path, ob);
	}

	/** One of the preset heads, given by its address. */
	public static void uploadPreHead(String path, final IUploadHeadOb ob) {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("headUrl", path);
		Util.sendMsg(AlriTra.SERVER + "open/v1/user/setPreHead", parameters, new Util.RequestListener() {
			public void onComplete(String url, String response) {
				answer(response, ob);
			}

			public void onIOException(IOException ex) {
				// Every transport error is reported as -2 with the exception text; the two more
				// specific exception kinds below fall through to this method.
				ob.onUploadFail(-2, String.valueOf(ex));
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				onIOException(ex);
			}

			public void onMalformedURLException(MalformedURLException ex) {
				onIOException(ex);
			}
		}, null);
	}

	public static void uploadLifePic(String path, IUploadHeadOb ob) {
		uploadFile(AlriTra.SERVER + "open/v1/user/uploadLifePic", path, ob);
	}

	static void answer(String response, IUploadHeadOb ob) {
		AlriTraResponse r = new AlriTraResponse(response);
		// Code 0 is success. For example, a response whose code is 3 reaches onUploadFail(3,
		// response).
		if (r.getCode() == 0) {
			ob.onUploadSucc(response);
		} else {
			ob.onUploadFail(r.getCode(), response);
		}
	}

	/** Posts the file as the "file" part of a multipart form, with the user's arguments, on a background thread. */
	static void uploadFile(final String url, String path, final IUploadHeadOb ob) {
		// String.valueOf turns a null path into "null", so a null path fails the isFile check
		// below instead of throwing.
		final File f = new File(String.valueOf(path));
		if (!f.isFile()) {
			// This failure is reported synchronously on the caller's thread, unlike every other
			// result.
			ob.onUploadFail(-1, "no file " + path);
			return;
		}
		final Bundle parameters = new Bundle();
		// Arguments are packed on the caller's thread before the worker starts, so the form
		// carries the values current at call time.
		Util.packArgs(parameters);
		new Thread() {
			public void run() {
				MultipartEntityBuilder builder = MultipartEntityBuilder.create();
				for (String key : parameters.keySet()) {
					// Keys with null values are skipped, because toString would throw on them.
					if (parameters.get(key) != null) {
						builder.addTextBody(key, parameters.get(key).toString(), ContentType.create("text/plain", "UTF-8"));
					}
				}
				builder.addBinaryBody("file", f, ContentType.DEFAULT_BINARY, f.getName());
				HttpEntity entity = builder.build();
				String response;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
					OutputStream os = conn.getOutputStream();
					entity.writeTo(os);
					os.close();
					// The "\\A" delimiter matches only the start of input, so next() returns the
					// whole body as one token.
					response = new java.util.Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
					conn.disconnect();
				} catch (IOException e) {
					// Any I/O failure ends here with -2, including an HTTP error status raised
					// from getInputStream.
					ob.onUploadFail(-2, String.valueOf(e));
					return;
				}
				SDKLog.d(TAG, url + " -> " + response);
				answer(response, ob);
			}
		}.start();
	}
}
