/*
 * Wraps Util.sendNormalMsg so callers get a single TYHttpResponse on the worker thread. A received
 * body is stored along with the code AlriTraResponse reads from it. Every transport error yields a
 * fresh response with a null body and code -1, so isOk() is false.
 */
package com.alritra.gamesdk.util;

import android.os.Bundle;

import com.alritra.gamecenter.android.AlriTraResponse;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Requests whose answer comes back as one TYHttpResponse. */
public class TYHttpRequest {

	public interface RequestListener {
		void onComplete(TYHttpResponse responseObj);
	}

	public static void post(String url, Bundle parameters, boolean pack, RequestListener listener) {
		send(url, parameters, pack, "POST", listener);
	}

	public static void get(String url, Bundle parameters, boolean pack, RequestListener listener) {
		send(url, parameters, pack, "GET", listener);
	}

	static void send(String url, Bundle parameters, boolean pack, String method, final RequestListener listener) {
		if (pack) {
			// With pack true, the common arguments are written into the caller's own Bundle, so a
			// Bundle that is reused keeps them.
			Util.packArgs(parameters);
		}
		Util.sendNormalMsg(url, parameters, method, new Util.RequestListener() {
			public void onComplete(String u, String response) {
				TYHttpResponse r = new TYHttpResponse();
				r.responseStr = response;
				r.code = new AlriTraResponse(response).getCode();
				done(r);
			}

			public void onIOException(IOException ex) {
				done(new TYHttpResponse());
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				done(new TYHttpResponse());
			}

			public void onMalformedURLException(MalformedURLException ex) {
				done(new TYHttpResponse());
			}

			// A null listener is allowed; the result is then dropped.
			void done(TYHttpResponse r) {
				if (listener != null) {
					listener.onComplete(r);
				}
			}
		});
	}
}
