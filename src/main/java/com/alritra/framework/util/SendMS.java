/*
 * A singleton created on first use. init stores the context and registers one receiver for the
 * sent action, and sendSMS attaches a pending intent that carries native's callback object. The
 * receiver turns the radio's result code into 0 or the code itself and hands it to report, while
 * validation and send failures call report directly. report casts the stored context to
 * Cocos2dxActivity, so the context given to init must be one.
 */
package com.alritra.framework.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.alritra.game.tools.CValid;
import com.alritra.log.Log;
import com.alritra.main.FrameworkHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Sends native's text messages and reports each result (0 sent, else failed) with native's
 * callback object through retSendMsResult on the GL thread.
 */
public class SendMS {
	private static String TAG = SendMS.class.getSimpleName();
	static final String ACTION_SENT = "com.alritra.framework.util.SendMS.SENT";
	static final String EXTRA_CALLBACK = "callbackObj";
	/** The result for a message that could not be handed to the radio. */
	static final int RESULT_NOT_SENT = 1;
	private static SendMS ins = null;
	private Context mContext;

	public static SendMS getInstance() {
		if (ins == null) {
			ins = new SendMS();
		}
		return ins;
	}

	public void init(Context ctx) {
		// Only the first init registers the receiver; later calls just replace the context used
		// for sending and reporting.
		boolean first = mContext == null;
		mContext = ctx;
		if (!first) {
			return;
		}
		// registered once, on the application, so a new activity doesn't add a second one
		Context app = ctx.getApplicationContext();
		IntentFilter filter = new IntentFilter(ACTION_SENT);
		BroadcastReceiver sent = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int code = getResultCode();
				// RESULT_OK becomes 0, any other result code passes on unchanged, and the callback
				// object comes back from the intent extra.
				report(code == Activity.RESULT_OK ? 0 : code, intent.getLongExtra(EXTRA_CALLBACK, 0));
			}
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// API 33 added this flag; NOT_EXPORTED keeps broadcasts of this action from other apps
			// out of the receiver.
			app.registerReceiver(sent, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			app.registerReceiver(sent, filter);
		}
	}

	public boolean canSendMs() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
				&& tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public void sendSMS(String body, String to, long callbackObj) {
		if (!CValid.IsValidString(body) || !CValid.IsValidString(to)) {
			Log.e(TAG, "no message or recipient");
			report(RESULT_NOT_SENT, callbackObj);
			return;
		}
		// setPackage makes the broadcast explicit, so it reaches this app's receiver.
		Intent i = new Intent(ACTION_SENT).setPackage(mContext.getPackageName()).putExtra(EXTRA_CALLBACK, callbackObj);
		// The request code is the callback object cut to int, so each send gets its own pending
		// intent and UPDATE_CURRENT does not replace another send's extra.
		PendingIntent pi = PendingIntent.getBroadcast(mContext, (int) callbackObj, i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		try {
			// Only a sent intent is passed; delivery is not reported.
			SmsManager.getDefault().sendTextMessage(to, null, body, pi, null);
		} catch (Exception e) {
			Log.e(TAG, "send failed " + e);
			report(RESULT_NOT_SENT, callbackObj);
		}
	}

	private void report(final int result, final long callbackObj) {
		((Cocos2dxActivity) mContext).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				FrameworkHelper.retSendMsResult(result, callbackObj);
			}
		});
	}
}
