/*
 * Minimal view of a loadable image: its id, URL flag and loading flag.
 */
package com.alritra.http.pic;

public interface ImageLoadable {
	public String getLoadImageId();
	public boolean isImageLoading();
	public void setImageLoading(boolean loading);
	public boolean isUrlAddress();
}
