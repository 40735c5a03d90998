/*
 * Resolves a per-product folder and creates it when needed. File reading, writing, deleting and
 * asset reading are thin wrappers over SDKCopy and AssetsImageManager. CopyAssetsFile combines
 * them by writing an asset into that folder.
 */
package com.alritra.game.tools;

import android.content.Context;
import android.os.Environment;

import com.alritra.game.main.CAppBridge;
import com.alritra.jscall.SDKCopy;
import com.alritra.libs.res.GetStringFromIR;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The product's buffer folder (on external storage when mounted, else in the app's files) and
 * small file helpers.
 */
public class CBufDir {

	public static String GetBufDir(String product) {
		Context cx = CAppBridge.getins().getContext();
		File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : cx.getFilesDir();
		File dir = new File(base, product);
		// The result of mkdirs is ignored, because an existing folder also returns false; the path
		// is returned either way.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static String GetBufFile(String product, String name) {
		return GetBufDir(product) + File.separator + name;
	}

	public static String readFile(String path) {
		return SDKCopy.readFile(new File(path));
	}

	public static void writeFile(String path, String text) {
		SDKCopy.writeFile(new File(path), text);
	}

	public static void DelFile(String path) {
		new File(path).delete();
	}

	public static String readFileFromAssets(String name) {
		return AssetsImageManager.getins().getFile(CAppBridge.getins().getContext(), name);
	}

	/** Copies an asset to the product's buffer folder and returns that path (null on failure). */
	public static String CopyAssetsFile(String name) {
		// Only the product folder is created. A name that contains a subfolder therefore fails and
		// returns null unless that subfolder already exists.
		String path = GetBufFile(GetStringFromIR.Get("product"), name);
		try {
			FileOutputStream out = new FileOutputStream(path);
			SDKCopy.copy(CAppBridge.getins().getContext().getAssets().open(name), out);
			out.close();
			return path;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
