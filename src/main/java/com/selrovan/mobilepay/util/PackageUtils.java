/*
 * Reads a tag stored in the app's own APK. getApkTrailer finds the installed package's APK path,
 * and readTrailer opens that file as a jar and returns the extra field of its last entry as a
 * string. Both fall back to "none" when this fails.
 */
package com.selrovan.mobilepay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

final public class PackageUtils {
	
	public static String getApkTrailer(Context context) {
		PackageManager pm = context.getPackageManager();
		final String appPkgName = context.getPackageName();
		String publicSourceDir = "";
		// Scans every installed package for this app's name. If none matches, the path stays
		// empty, the jar cannot open and the result is "none".
		List<PackageInfo> list = pm.getInstalledPackages(0);
		for (PackageInfo pinfo : list) {
			if (pinfo.packageName.equals(appPkgName)) {
				ApplicationInfo aInfo = pinfo.applicationInfo;
				publicSourceDir = aInfo.publicSourceDir;
			}
		}

		return readTrailer(publicSourceDir);
	}

	// 读取APK中最后一个条目的extra字段
	private static String readTrailer(String publicSourceDir) {
		String trailer = "none";
		try {
			File apk = new File(publicSourceDir);
			JarFile jarFile = new JarFile(apk);
			int dn = jarFile.size();
			@SuppressWarnings("rawtypes")
			Enumeration entries = jarFile.entries();
			int ii = 0;
			while (entries.hasMoreElements()) {
				JarEntry entry = (JarEntry) entries.nextElement();
				// Counting up to size() - 1 selects the last entry in enumeration order; its extra
				// bytes are decoded with the platform default charset.
				if (ii == dn - 1) {
					byte[] extra = entry.getExtra();
					trailer = new String(extra);
				}
				ii++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trailer;
	}
	
}
