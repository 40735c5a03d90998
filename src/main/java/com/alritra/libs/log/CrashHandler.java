/*
 * Installs itself as the process-wide default uncaught-exception handler. It saves each crash to a
 * timestamped log under the app's files/crash directory, then chains to whichever handler was the
 * default before init. init must run before any crash, because save needs the context.
 */
package com.alritra.libs.log;

import android.content.Context;

import com.alritra.log.Log;
import com.alritra.main.IR;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Uncaught-exception handler: writes the crash (title, message and stack trace) to
 * files/crash/crash-TIME.log so it can be reported, then hands the exception on to the
 * handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	static final String TAG = CrashHandler.class.getSimpleName();
	private static CrashHandler instance = null;
	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefault;

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// This check stops a second init from recording this handler as its own predecessor.
		// Without it, uncaughtException would end up calling itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefault = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		File log = save(thread, ex);
		Log.e(TAG, "crash saved to " + log);
		if (mDefault != null) {
			mDefault.uncaughtException(thread, ex);
		}
	}

	/** Writes the crash report; returns its file, or null if it could not be written. */
	File save(Thread thread, Throwable ex) {
		try {
			File dir = new File(mContext.getFilesDir(), "crash");
			// The result of mkdirs is ignored, because it is also false when the directory already
			// exists. A real failure shows up as the FileWriter exception and gives null.
			dir.mkdirs();
			File f = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
			PrintWriter out = new PrintWriter(new FileWriter(f));
			out.println(mContext.getString(IR.string.crashtitle) + ": " + mContext.getString(IR.string.crashed));
			out.println("thread: " + thread.getName());
			ex.printStackTrace(out);
			out.close();
			return f;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
