/*
 * Describes one image to load, given either as a URL, whose StringUtils.md5 value becomes the id,
 * or as a plain id. The id drives equality, the key in ImageLoader's in-memory pool and the
 * on-disk cache path. The loading flag and the held ImageCallback track a LoadImageTask that is in
 * flight.
 */
package com.alritra.http.pic;

import java.io.File;

public class Image implements ImageLoadable {
	private int imageType;
	private String imageId;
	private String urlString;
	private int width;
	private int height;
	private boolean urlAddress;
	boolean imageloading = false;
	
	ImageLoader.ImageCallback callback = null;

	public Image(String imageUrlAddress, boolean urlAddress) {
		// With urlAddress false the string is kept as the id and urlString stays null; a null
		// string leaves the id null.
		this.urlAddress = urlAddress;
		if (this.urlAddress)
			this.setUrlString(imageUrlAddress);
		else if(imageUrlAddress!=null)
			this.imageId = imageUrlAddress;
	}

	public String getUrlString() {
		return urlString;
	}

	void setUrlString(String urlString) {
		this.urlString = urlString;
		imageId = StringUtils.md5(urlString);
	}

	public int getImageType() {
		return imageType;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public String getImageId() {
		// A null id reads as an empty string.
		return imageId==null? "":imageId;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public String getLoadImageId() {
		return this.getImageId();
	}

	@Override
	public boolean isImageLoading() {
		return imageloading;
	}

	@Override
	public void setImageLoading(boolean loading) {
		this.imageloading = loading;
	}
	

	/**
	 * Equality and hash use only imageId, so two Images built from the same URL are equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((imageId == null) ? 0 : imageId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Image other = (Image) obj;
		if (imageId == null) {
			if (other.imageId != null)
				return false;
		} else if (!imageId.equals(other.imageId))
			return false;
		return true;
	}
	
	public ImageLoader.ImageCallback getImageCallback(){
		return this.callback;
	}
	
	public void setImageCallback(ImageLoader.ImageCallback callback){
		this.callback = callback;
	}
	
	public File getCacheFile(){
		// Files are spread into subdirectories named after the first character of the id, so an id
		// starting with a goes under <external cache>/a/. The directory is created on any call,
		// and an empty id makes substring throw.
		File dir = new File(AndroidKit.getContext().getExternalCacheDir(), this.getImageId().substring(0, 1));
		if(!dir.exists())
			dir.mkdirs();
		return new File(dir, this.getImageId());
	}

	@Override
	public boolean isUrlAddress() {
		return urlAddress;
	}
}
