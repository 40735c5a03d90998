/*
 * Central request path of the SDK. sendMsg picks the HTTP method, and sendNormalMsg runs
 * Http.openUrl on a new thread, routing either the body or the exception type to a
 * RequestListener. packArgs adds the shared identity arguments that most requests carry. The rest
 * are small helpers: the SIM operator string, a mobile-number check, an alert dialog, SMS, and
 * relays that turn server answers into calls on AlriTra's purchase and report listeners.
 */
package com.alritra.gamesdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.telephony.SmsManager;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.config.AlriTraServer;
import com.alritra.phonetype.CPhoneType;
import com.alritra.phonetype.PhoneEnum;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Requests to the SDK server and small device helpers. */
public class Util {
	static final String TAG = "Util";

	/** Answers of a request; called on the request's own thread. */
	public interface RequestListener {
		void onComplete(String url, String response);

		void onIOException(IOException ex);

		void onFileNotFoundException(FileNotFoundException ex);

		void onMalformedURLException(MalformedURLException ex);
	}

	/** POSTs the parameters on a background thread. */
	public static void sendMsg(String url, Bundle parameters, RequestListener listener, String method) {
		// Defaults to POST, but a non-null method still overrides it.
		sendMsg(url, parameters, true, listener, method);
	}

	/** post: parameters go in a POST body (true) or in a GET query (false); method, if given, wins. */
	public static void sendMsg(String url, Bundle parameters, boolean post, RequestListener listener, String method) {
		// For example, post=false with method "PUT" sends PUT; post chooses only when method is
		// null.
		sendNormalMsg(url, parameters, method != null ? method : (post ? "POST" : "GET"), listener);
	}

	public static void sendNormalMsg(final String url, final Bundle parameters, final String method,
			final RequestListener listener) {
		new Thread() {
			public void run() {
				try {
					// Exceptions are caught most specific first. FileNotFoundException and
					// MalformedURLException are both IOExceptions, so catching IOException earlier
					// would send them to onIOException.
					String resp = Http.openUrl(url, method, parameters);
					SDKLog.d(TAG, url + " -> " + resp);
					if (listener != null) {
						listener.onComplete(url, resp);
					}
				} catch (MalformedURLException e) {
					if (listener != null) {
						listener.onMalformedURLException(e);
					}
				} catch (FileNotFoundException e) {
					if (listener != null) {
						listener.onFileNotFoundException(e);
					}
				} catch (IOException e) {
					if (listener != null) {
						listener.onIOException(e);
					}
				}
			}
		}.start();
	}

	/** Adds the arguments every SDK request carries. */
	public static void packArgs(Bundle parameters) {
		// Each call overwrites these keys, replacing anything the caller set under the same names.
		// Callers therefore add their own keys after this call.
		parameters.putString("appId", String.valueOf(AlriTra.getAppId()));
		parameters.putString("clientId", AlriTra.getClientId());
		parameters.putString("userId", String.valueOf(AlriTra.getUid()));
		parameters.putString("authorCode", AlriTra.getAuthCode());
		parameters.putString("authInfo", AlriTra.authInfo);
		parameters.putString("deviceId", AlriTra.getDevice());
		parameters.putString("imei", AlriTra._IMEI);
		parameters.putString("androidId", AlriTra._androidId);
		parameters.putString("mac", AlriTra._mac);
		parameters.putString("phoneType", getPhoneType());
		parameters.putString("appInfo", AlriTra.appInfo);
	}

	public static void sendSMS(Activity act, String body, String to) {
		SmsManager.getDefault().sendTextMessage(to, null, body, null, null);
	}

	public static void _alert(final Activity act, final String msg, final boolean finish) {
		if (act == null) {
			SDKLog.e(TAG, msg);
			return;
		}
		act.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(act).setMessage(msg)
						.setPositiveButton(android.R.string.ok, null).show();
				if (finish) {
					act.finish();
				}
			}
		});
	}

	static PhoneEnum phoneEnum() {
		try {
			return CPhoneType.GetPhoneType();
		} catch (Exception e) {
			return PhoneEnum.Unknown;
		}
	}

	/** The SIM's operator ("chinaMobile", "chinaUnion", "chinaTelecom"), or "" without a SIM. */
	public static String getPhoneType() {
		switch (phoneEnum()) {
			case ChinaMobile:
				return "chinaMobile";
			case ChinaUnion:
				return "chinaUnion";
			case ChinaTelecom:
				return "chinaTelecom";
			default:
				return "";
		}
	}

	public static int getPhoneTypeInt() {
		// The value is the enum's declaration position, so reordering PhoneEnum changes what
		// callers receive.
		return phoneEnum().ordinal();
	}

	/** An 11-digit mainland mobile number. */
	public static boolean phoneFormat(String s) {
		// matches tests the whole string. For example, "12345678901" passes, while a 12-digit
		// number or one containing spaces fails.
		return s != null && s.matches("1\\d{10}");
	}

	/** Hands a pay answer of the older flow to the purchase listener. */
	public static void purchaseCallBack(String response) {
		// With no listener set, the response is not parsed at all.
		if (AlriTra.getPurchaseListener() != null) {
			com.alritra.gamecenter.android.AlriTraResponse r = new com.alritra.gamecenter.android.AlriTraResponse(response);
			AlriTra.getPurchaseListener().onComplete(r.getCode(), response);
		}
	}

	/** Sends a complaint about a user; the answer goes to the facade's ReportUserListener. */
	public static void reportUser(String accusedUid, String reportType) {
		Bundle parameters = new Bundle();
		packArgs(parameters);
		parameters.putString("reportUserId", accusedUid);
		parameters.putString("reportType", reportType);
		sendMsg(AlriTraServer.URL_REPORT_USER, parameters, new RequestListener() {
			public void onComplete(String url, String response) {
				AlriTra.ReportUserListener l = AlriTra.getReportUserListener();
				com.alritra.gamecenter.android.AlriTraResponse r = new com.alritra.gamecenter.android.AlriTraResponse(response);
				if (l == null) {
					return;
				}
				// Success is always reported with a fixed code 0; failures carry the server's own
				// code.
				if (r.getCode() == 0) {
					l.onReportSuccess(0, response);
				} else {
					l.onReportFail(r.getCode(), response);
				}
			}

			public void onIOException(IOException ex) {
				fail();
			}

			public void onFileNotFoundException(FileNotFoundException ex) {
				fail();
			}

			public void onMalformedURLException(MalformedURLException ex) {
				fail();
			}

			// Reads the listener when the failure arrives, so a listener set after the request was
			// sent still receives it.
			void fail() {
				if (AlriTra.getReportUserListener() != null) {
					// Network failures get a made-up body in the server's result shape with code
					// -2, so listeners can parse both cases the same way.
					AlriTra.getReportUserListener().onReportFail(-2, "{\"result\":{\"code\":-2,\"info\":\"network\"}}");
				}
			}
		}, null);
	}
}
