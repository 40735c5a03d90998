/*
 * Fetches an image and reports it to native code. loadImage first checks an in-memory pool of
 * soft-referenced Bitmaps keyed by image id. On a miss it starts a LoadImageTask whose
 * ImageCallback stores the Bitmap and then reports it; on a hit it reports at once. Reporting
 * never passes the Bitmap: it sends the URL and the cache file path to the native loadImageSucc
 * inside a Runnable posted with runOnGLThread.
 */
package com.alritra.http.pic;

import android.graphics.Bitmap;
import android.util.Log;

import com.alritra.game.main.CWndBridge;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Image loader.
 * 
 */
public class ImageLoader {
	private static String TAG = ImageLoader.class.getSimpleName();
	/**
	 * Soft references let the garbage collector drop Bitmaps under memory pressure; a cleared
	 * entry reads as a miss and triggers a reload.
	 */
	private static final Map<String, SoftReference<Bitmap>> imagePool = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

	public static void loadImage(String strUrl) {
		Image image = new Image(strUrl, true);
		loadImage(image);
	}

	public static void loadImage(Image image) {
		Bitmap bitmap = getImage(image.getImageId());
		if (bitmap == null) {
			Log.d(TAG, "load image task begin...");
			LoadImageTask imageTask = new LoadImageTask(image);
			image.setImageLoading(true);
			// The callback must be set first, because the next line reads it back through
			// getImageCallback.
			image.setImageCallback(new ImageCallback(image));
			imageTask.addCallback(image.getImageCallback());
			imageTask.execute();
		} else {
			Log.d(TAG, "image exits");
			// A hit reports the cache file path, so it relies on the file written by an earlier
			// download still being there.
			LoadSucc(image);
		}
	}
	
	static void LoadSucc(final Image image){
		CWndBridge.getins().getMainActivity().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				loadImageSucc(image.getUrlString(), image.getCacheFile().getAbsolutePath());
			}
		});
	}

	public static Bitmap getImage(String imageid) {
		return imagePool.get(imageid) == null ? null : imagePool.get(imageid)
				.get();
	}

	public static void releaseAll() {
		// Entries are copied and the pool is cleared before any Bitmap is recycled, so lookups
		// made after the clear miss instead of returning a recycled Bitmap.
		Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
		cache.putAll(imagePool);
		imagePool.clear();

		for (Map.Entry<String, SoftReference<Bitmap>> entry : cache.entrySet()) {
			Bitmap b = entry.getValue().get();
			if (b != null)
				b.recycle();
		}
	}

	public static void putImage(String imageid, Bitmap bitmap) {
		if (bitmap != null)
			imagePool.put(imageid, new SoftReference<Bitmap>(bitmap));
	}
	
	private static native void loadImageSucc(String url, String path);
	
	public static class ImageCallback implements Callback<Bitmap>{
		Image image = null;
		public ImageCallback(Image image){
			this.image = image;
		}
		@Override
		public void callback(Bitmap result) {
			// The loading state is cleared even when the load fails, but a null result reports
			// nothing to native code.
			image.setImageLoading(false);
			image.setImageCallback(null);
			if (result != null) {
				putImage(image.getImageId(), result);
				Log.d(TAG, "image down call back, and path is "
						+ image.getCacheFile().getAbsolutePath());
				LoadSucc(image);
			}
		}
	}
}
