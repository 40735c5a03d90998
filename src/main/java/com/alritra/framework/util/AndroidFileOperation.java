/*
 * A singleton created on first use. Its asset and folder methods all use the Context given by
 * setContext, which must come first. Path arguments are checked with CValid, so an invalid string
 * gives false, "" or an empty list without touching the file system. The buffer-folder methods
 * only forward to CBufDir.
 */
package com.alritra.framework.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.alritra.game.tools.CBufDir;
import com.alritra.game.tools.CValid;
import com.alritra.jscall.SDKCopy;
import com.alritra.log.Log;

import java.io.File;
import java.io.IOException;

/**
 * File services for native: assets, the writable folders and plain file operations.
 */
public class AndroidFileOperation {
	private static String TAG = AndroidFileOperation.class.getSimpleName();
	private static AndroidFileOperation ins = null;
	private Context mContext;

	public static AndroidFileOperation getInstance() {
		if (ins == null) {
			ins = new AndroidFileOperation();
		}
		return ins;
	}

	public void setContext(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Text of an asset, "" when it is missing.
	 */
	public String readFileFromAssets(String path) {
		try {
			// An IOException from open, for example for a missing asset, yields "".
			return SDKCopy.readAll(mContext.getAssets().open(path));
		} catch (IOException e) {
			Log.e(TAG, "no asset " + path);
			return "";
		}
	}

	/**
	 * The external files folder when it is mounted; otherwise the internal one if bFromSdcard
	 * allows it, else "". Ends with a separator.
	 */
	public String getWritablePath(boolean bFromSdcard) {
		File dir = null;
		// External storage is tried first whenever it is mounted, whatever bFromSdcard says; the
		// flag only decides whether internal storage may serve as the fallback.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = mContext.getExternalFilesDir(null);
		}
		if (dir == null && bFromSdcard) {
			dir = mContext.getFilesDir();
		}
		if (dir == null) {
			return "";
		}
		// Makes the folder exist before callers append names such as "record" to the returned
		// path.
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	/**
	 * Free space in MB of the external (bSdcard) or internal storage; 0 when there is none.
	 */
	public double getAvailableCapacity(boolean bSdcard) {
		File dir = bSdcard ? mContext.getExternalFilesDir(null) : mContext.getFilesDir();
		if (dir == null) {
			return 0;
		}
		StatFs fs = new StatFs(dir.getAbsolutePath());
		// Example: 2,147,483,648 free bytes gives 2048.0 MB.
		return fs.getAvailableBytes() / 1024.0 / 1024.0;
	}

	public boolean checkFileExist(String path) {
		return CValid.IsValidString(path) && new File(path).exists();
	}

	public boolean createDir(String dir) {
		if (!CValid.IsValidString(dir)) {
			return false;
		}
		File f = new File(dir);
		// An existing folder counts as success, because mkdirs alone returns false for one.
		return f.isDirectory() || f.mkdirs();
	}

	/**
	 * Creates the file and its missing folders; true when the file is there afterwards.
	 */
	public boolean createFile(String path) {
		if (!CValid.IsValidString(path)) {
			return false;
		}
		File f = new File(path);
		if (f.getParentFile() != null) {
			// Missing parent folders come first, since createNewFile fails without them.
			f.getParentFile().mkdirs();
		}
		try {
			// createNewFile returns false when the file already exists, so isFile turns an
			// existing file into success; an existing folder of that name still fails.
			return f.createNewFile() || f.isFile();
		} catch (IOException e) {
			Log.e(TAG, "can not create " + path);
			return false;
		}
	}

	public boolean deleteAFile(String path) {
		// delete is false for a missing file and for a folder that is not empty.
		return CValid.IsValidString(path) && new File(path).delete();
	}

	/**
	 * Names of the entries in a folder; empty when it is no folder.
	 */
	public String[] listSubFiles(String path) {
		String[] names = CValid.IsValidString(path) ? new File(path).list() : null;
		// File.list is null for a path that is not a folder or on an I/O error, and both cases
		// become an empty array.
		return names == null ? new String[0] : names;
	}

	/**
	 * The product's buffer folder (CBufDir's, which the older side's local config uses too).
	 */
	public String getOutputDir(String product) {
		return CBufDir.GetBufDir(product);
	}

	public String readFromSdcard(String path) {
		return CBufDir.readFile(path);
	}

	public void write2Sdcard(String path, String content) {
		CBufDir.writeFile(path, content);
	}
}
