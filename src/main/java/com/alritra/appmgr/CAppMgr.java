/*
 * Gives the game three actions on other apps: fetch an APK from a URL and hand it to the system
 * installer, check whether a package is installed, and launch an installed package. Every call
 * takes its Context from CAppBridge at the moment it runs, so whatever context the bridge holds
 * then is the one used.
 */
package com.alritra.appmgr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alritra.game.main.CAppBridge;
import com.alritra.game.tools.CBufDir;
import com.alritra.jscall.SDKCopy;
import com.alritra.libs.res.GetStringFromIR;
import com.alritra.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/**
 * Other apps: downloads and installs an APK, tells whether a package is installed, opens one.
 */
public class CAppMgr {
	static String TAG = CAppMgr.class.getSimpleName();

	Context getContext() {
		return CAppBridge.getins().getContext();
	}

	/** Downloads the APK in the background into the buffer folder, then opens the installer. */
	public void DownApp(final String url) {
		// The download runs on its own thread, so the caller returns at once and learns of a
		// failure only through the log.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The file is named after the URL's last path segment, so two URLs ending in
					// the same name write the same file in the buffer folder.
					File apk = new File(CBufDir.GetBufFile(GetStringFromIR.Get("product"),
							Uri.parse(url).getLastPathSegment()));
					FileOutputStream out = new FileOutputStream(apk);
					SDKCopy.copy(new URL(url).openStream(), out);
					out.close();
					Log.d(TAG, "downloaded " + url + " to " + apk);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					// NEW_TASK lets startActivity work from a context that is not an activity,
					// which matters on this background thread.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
				} catch (Exception e) {
					Log.e(TAG, "download failed " + url, e);
				}
			}
		}).start();
	}

	public boolean IsInstall(String packName) {
		try {
			// getPackageInfo throws NameNotFoundException for an unknown package, and that
			// exception is the only "not installed" signal used here.
			getContext().getPackageManager().getPackageInfo(packName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void OpenApp(String packName) {
		// A null intent means the package is absent or has no launcher activity; both cases are
		// only logged.
		Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packName);
		if (intent == null) {
			Log.e(TAG, "can not open " + packName);
			return;
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}
}
