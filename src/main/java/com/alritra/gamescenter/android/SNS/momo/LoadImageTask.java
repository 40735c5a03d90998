/*
 * Downloads an image over HTTP, caches it as a JPEG file, and reports the cached path through the
 * onShareOb callback before handing the bitmap to callBack. execute queues the task on one of
 * three static pools. An existing cache file selects the local pool; otherwise AndroidKit.isWifi
 * selects the Wi-Fi or the mobile pool. run reports any existing cache file at once, then
 * downloads again when the image is a URL, a photo or a feed, and overwrites the file. clear drops
 * queued, not running, tasks from all three pools.
 */
package com.alritra.gamescenter.android.SNS.momo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadImageTask extends CallbackTask<Bitmap> {
	
	/**
	 * The pools are static, so every LoadImageTask shares their queues.
	 */
	private static ThreadPool localThreadPool = new ThreadPool(10,10);
	private static ThreadPool g3NetThreadPool = new ThreadPool(2,2);
	private static ThreadPool wifiNetThreadPool = new ThreadPool(3,3);
	Image image = null;
	onShareOb ob;
	public LoadImageTask(Image image,onShareOb ob) {
		this.image = image;
		this.ob = ob;
	}
	public static void clear()
	{
		localThreadPool.getQueue().clear();
		g3NetThreadPool.getQueue().clear();
		wifiNetThreadPool.getQueue().clear();
	}
	
	public void run() {
		Bitmap b = null;
		try {
			int noTry = 0;
			File file = image.getCacheFile();
			// A cached copy is reported before the fresh download, so the same image id can be
			// reported twice.
			if(file.exists()){
				ob.onAvator(image.getImageId(), file.getAbsolutePath());			
			}
			if (noTry == 0) {
				// 1: avatar, 2: image
				if (image.isUrlAddress()) {
					b = downloadImage(image.getUrlString());
				} else if (image.getImageType() == Image.TYPE_PHOTO) {
					b = downloadImage(image.getUrlString());
				} else if (image.getImageType() == Image.TYPE_FEED) {
					b = downloadImage(image.getUrlString());
				}
				if (b != null) {
					// A successful download replaces the cache file with a JPEG at quality 85,
					// then reports its path.
					OutputStream os = new FileOutputStream(file);
					b.compress(Bitmap.CompressFormat.JPEG, 85, os);
					os.flush();
					os.close();
					if (ob != null) {
						ob.onAvator(image.getImageId(), file.getAbsolutePath());
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// This return does not skip finally: after any failure b is null, so the id gets a
			// null path and callBack receives null.
			return;
		}finally {			
			// A failed load ends with a null path; every load ends by freeing the image for a
			// later load and pooling its bitmap.
			if (b == null) {
				ob.onAvator(image.getImageId(),null);
			}
			callBack(b);
		}
	}

	public static Bitmap downloadImage(String urlString) throws Throwable {// 下载图片

		HttpURLConnection conn = null;
		try {

			URL url = new URL(urlString);

			conn = (HttpURLConnection) url.openConnection();
			// Both timeouts are in milliseconds: 150 s to connect and 600 s to read.
			conn.setConnectTimeout(150 * 1000);
			conn.setReadTimeout(600 * 1000);
			conn.setRequestMethod("GET");

			InputStream is = conn.getInputStream();

			try {

				ByteArrayOutputStream outStream = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024 * 4];
				int len = 0;

				// The whole body is buffered in memory in 4 KiB reads before decoding.
				while ((len = is.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				is.close();

				byte[] arr = outStream.toByteArray();

				// An empty body gives null without decoding; BitmapFactory also returns null for
				// bytes it cannot decode.
				if (arr != null && arr.length > 0) {

					return BitmapFactory.decodeByteArray(arr, 0, arr.length);

				}

				return null;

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

	/**
	 * This pool choice matches the cache check in run, so tasks that only read a local file never
	 * wait behind network downloads.
	 */
	public void execute() {
		if (image.getCacheFile().exists()) {
			localThreadPool.execute(this);
		} else if (AndroidKit.isWifi()) {
			wifiNetThreadPool.execute(this);
		} else {
			g3NetThreadPool.execute(this);
		}
	}

	public static Bitmap loadLocalImage(File imageFile) throws IOException {
		
		// A missing file gives null rather than an exception.
		if (!imageFile.exists()) {
			
			return null;
			
		}
		
		return BitmapFactory.decodeFile(imageFile.getPath());

	}
	
}
