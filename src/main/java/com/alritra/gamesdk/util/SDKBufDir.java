/*
 * Places the SDK's files in an "alritrasdk" folder under the app's private files directory, and
 * keeps per-user flags in the "alritra.sdk" preferences. Methods that take no Context use
 * AlriTra.getAct().
 */
package com.alritra.gamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alritra.gamesdk.api.AlriTra;

import java.io.File;
import java.io.FileWriter;

/** Where the SDK keeps its files: account databases, the config log, flags. */
public class SDKBufDir {
	static final String PREFS = "alritra.sdk";

	static File dir(Context ctx) {
		File d = new File(ctx.getFilesDir(), "alritrasdk");
		// mkdirs runs on every call, so each path getter still works after the folder is deleted;
		// its result is ignored.
		d.mkdirs();
		return d;
	}

	public static String GetAccountDBFile(Context ctx) {
		return new File(dir(ctx), "account.db").getPath();
	}

	public static String GetMomoAccountDBFile(Context ctx) {
		return new File(dir(ctx), "momo_account.db").getPath();
	}

	/** Debug mode is on while a file named "debug" is in the SDK folder. */
	public static boolean getBugMode() {
		Context ctx = AlriTra.getAct();
		// With no activity set, debug mode is off rather than an error.
		return ctx != null && new File(dir(ctx), "debug").exists();
	}

	static SharedPreferences prefs() {
		return AlriTra.getAct().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Whether the current user's mobile is bound. */
	public static boolean getBindStatus() {
		// The key includes the user id, for example "bind_1234", so each user has a separate flag
		// that defaults to false.
		return prefs().getBoolean("bind_" + AlriTra.getUid(), false);
	}

	public static void setBindStatus(boolean bound) {
		prefs().edit().putBoolean("bind_" + AlriTra.getUid(), bound).commit();
	}

	/** Appends a line to the SDK's config log. */
	public static void writeConfigLog(String line) {
		Context ctx = AlriTra.getAct();
		if (ctx == null) {
			return;
		}
		try {
			// The true flag opens the file in append mode, so lines accumulate across calls and
			// app runs.
			FileWriter w = new FileWriter(new File(dir(ctx), "config.log"), true);
			w.write(line + "\n");
			w.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
