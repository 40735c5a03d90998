/*
 * Background job for one Image. execute picks a pool based on where the bitmap will come from. run
 * reads the cache file or downloads the URL, writes a download to the cache as JPEG, and passes
 * the Bitmap to the registered callbacks on the pool thread. Failures and unusable data end
 * without any callback.
 */
package com.alritra.http.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * this class as the load image task.
 * 
 */
public class LoadImageTask extends CallbackTask<Bitmap> {
	static String TAG = LoadImageTask.class.getSimpleName();
	/**
	 * Separate pools keep disk reads (10 threads) from waiting behind network fetches, which get 3
	 * threads on Wi-Fi and 2 otherwise.
	 */
	private static ThreadPool localThreadPool = new ThreadPool(10, 10);
	private static ThreadPool g3NetThreadPool = new ThreadPool(2, 2);
	private static ThreadPool wifiNetThreadPool = new ThreadPool(3, 3);

	Image image = null;

	public LoadImageTask(Image image) {
		super();
		this.image = image;
	}

	/**
	 * Only queued tasks are dropped and running ones continue. A dropped task never calls back, so
	 * its Image stays marked as loading.
	 */
	public static void clear() {
		localThreadPool.getQueue().clear();
		g3NetThreadPool.getQueue().clear();
		wifiNetThreadPool.getQueue().clear();
	}

	@Override
	public void run() {
		Log.d(TAG, "Load pic begin...");
		if (this.image.isUrlAddress()) {
			try {
				// A cached image is read from its file; a missing or unreadable one is downloaded.
				Bitmap cached = loadLocalImage(image);
				if (cached != null) {
					callBack(cached);
					return;
				}
				// A null result, from an empty body or undecodable bytes, ends the task with no
				// callback.
				Bitmap result = downloadImage(image.getUrlString());
				if (result != null) {
					File file = image.getCacheFile();
					OutputStream os = new FileOutputStream(file);
					// The file is written as JPEG at quality 85 and closed before callBack, so it
					// is complete when its path is reported.
					result.compress(Bitmap.CompressFormat.JPEG, 85, os);
					os.flush();
					os.close();
					callBack(result);
				}

			} catch (Throwable e) {
				Log.e(TAG, "load pic err!!!!");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "unknown image type");
		}
	}

	public static Bitmap downloadImage(String urlString) throws Throwable {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			// Timeouts are in milliseconds: 150000 ms (150 s) to connect and 600000 ms (600 s) for
			// reads.
			conn.setConnectTimeout(1500 * 100);
			conn.setReadTimeout(1500 * 400);
			conn.setRequestMethod("GET");

			// This throws on connection errors and on HTTP error statuses; the finally block still
			// disconnects.
			InputStream is = conn.getInputStream();
			try {
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len = 0;
				while ((len = is.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				is.close();
				byte[] arr = outStream.toByteArray();
				if (arr == null || arr.length <= 0)
					return null;

				return BitmapFactory.decodeByteArray(arr, 0, arr.length);
			} catch (Exception e) {
				throw e;
			}
		} catch (Throwable e) {
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static Bitmap loadLocalImage(Image image) throws IOException {
		return loadLocalImage(image.getCacheFile());
	}

	public void execute() {
		// getCacheFile also creates the cache subdirectory, so this check has that side effect.
		if (this.image.getCacheFile().exists()) {
			localThreadPool.execute(this);
		} else if (AndroidKit.isWifi()) {
			wifiNetThreadPool.execute(this);
		} else {
			g3NetThreadPool.execute(this);
		}
	}

	public static Bitmap loadLocalImage(File imageFile) throws IOException {
		if (!imageFile.exists())
			return null;
		return BitmapFactory.decodeFile(imageFile.getPath());
	}

}
