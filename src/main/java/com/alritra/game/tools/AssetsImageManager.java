/*
 * Loads files from the app's assets. getDrawable decodes an image stream anew on each call, while
 * getFile reads a whole file as text and keeps it in a map keyed by file name for later calls.
 * Both return null when the asset cannot be opened or read.
 */
package com.alritra.game.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import com.alritra.jscall.SDKCopy;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AssetsImageManager {

	static AssetsImageManager ins;
	Map<String, String> caches = new HashMap<String, String>();

	public static AssetsImageManager getins() {
		if (ins == null)
			ins = new AssetsImageManager();
		return ins;
	}

	public Drawable getDrawable(Context cx, String imageName) {
		Drawable da = null;
		AssetManager asm = cx.getAssets();
		try {
			InputStream is = asm.open(imageName);
			da = Drawable.createFromStream(is, null);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return da;
	}

	public void Init() {
		Runnable r = new Runnable() {

			@Override
			public void run() {
			}

		};

		Thread main = new Thread(r);
		main.start();
	}

	/**
	 * Synchronized so that lookups and inserts on the shared cache map do not interleave. A failed
	 * read is not cached, so the next call for the same name tries the asset again.
	 */
	public synchronized String getFile(Context cx, String fileName) {
		if (caches.containsKey(fileName))
			return caches.get(fileName);
		else {
			AssetManager asm = cx.getAssets();
			try {
				InputStream is = asm.open(fileName);

				// 读取全部数据并构建返回值字符串
				String fileContent = SDKCopy.readAll(is);
				caches.put(fileName, fileContent);
				return fileContent;
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
}
