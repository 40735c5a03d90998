/*
 * Writes a string buffer to a new file in the product's buffer directory, naming the file by log
 * type plus a formatted local time and the millisecond timestamp. Nothing is written unless
 * external storage is mounted, and failures are logged instead of thrown.
 */
package com.alritra.log;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.alritra.game.tools.CBufDir;
import com.alritra.libs.res.GetStringFromIR;

import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class CLogSave {
	static String TAG = "CLogSave";

	/**
	 * Type codes for Save. Any value other than DumpLog, MessageLog or KernelLog, NormalLog
	 * included, gets the "log-" prefix.
	 */
	public static int DumpLog = 1;
	public static int NormalLog = 2;
	public static int KernelLog = 3;
	public static int MessageLog = 4;
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/**
	 * save log to a file named by its type
	 * 
	 * @param ntype
	 * @param sb
	 */
	public void Save(int ntype, StringBuffer sb) {

		try {
			long timestamp = System.currentTimeMillis();
			String time = formatter.format(new Date());
			String fileName;
			if (ntype == DumpLog) {
				// The millisecond timestamp follows the second-resolution time, so two saves
				// within the same second still get different names unless they fall in the same
				// millisecond.
				fileName = "crash-" + time + "-" + timestamp + ".log";
			} else if (ntype == MessageLog) {
				fileName = "message-" + time + "-" + timestamp + ".log";
			} else if (ntype == KernelLog) {
				fileName = "kernel-" + time + "-" + timestamp + ".log";
			} else {
				fileName = "log-" + time + "-" + timestamp + ".log";
			}
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = CBufDir.GetBufFile(GetStringFromIR.Get("product"), fileName);
				FileOutputStream fos = new FileOutputStream(path);
				// The text is encoded with the platform's default charset.
				fos.write(sb.toString().getBytes());
				fos.close();
			}

		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing file...", e);
		}
	}
}
