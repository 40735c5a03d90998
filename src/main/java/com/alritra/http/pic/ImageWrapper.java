/*
 * Starts loading the image at the given URL string through ImageLoader.
 */
package com.alritra.http.pic;

import com.alritra.log.Log;

public class ImageWrapper {
	final static String TAG = ImageWrapper.class.getSimpleName();
	public void getPic(String id) {
		
		Log.d(TAG, "load image "+id);
		Image image = new Image(id, true);
		ImageLoader.loadImage(image);
	}
}
