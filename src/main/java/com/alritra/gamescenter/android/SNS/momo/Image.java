/*
 * Describes one image known either by a plain id or by a URL, whose MD5 then becomes the id. That
 * id drives equality, hashing, the ImageLoader pool key and the on-disk cache path. The object
 * also holds the loading flag and the pending callback, which ImageLoader uses to avoid starting a
 * second load of the same image.
 */
package com.alritra.gamescenter.android.SNS.momo;

import java.io.File;

/**
 * momo的处理方式
 * 
 */
public class Image implements ImageLoadable 
{
	boolean imageloading=false;
	private String urlString;
	private boolean urlAddress;//是否是url地址
	public static final int TYPE_PHOTO=1;
	public static final int TYPE_FEED=2;
	private String imageId;
	private int imageType;//图片类型
	private int width;
	private int height;
	ImageLoader.ImageCallback callback=null;
	public Image(String imageId,boolean urlAdd) 
	{
		this.urlAddress=urlAdd;
		// For URLs the id is derived inside setUrlString, so urlString is set only in this case.
		if(urlAddress)
		setUrlString(imageId);
		else this.imageId=imageId;
	}
	public String getUrlString() 
	{
		return urlString;
	}
	void setUrlString(String urlString) 
	{
		this.urlString = urlString;
		imageId=StringUtils.md5(urlString);
	}

	public int getImageType() 
	{
		return imageType;
	}
	public void setImageType(int imageType) 
	{
		this.imageType = imageType;
	}
	public String getImageId()
	{
		// A missing id is returned as an empty string rather than null.
		return imageId==null?"":imageId;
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
		return getImageId();
	}
	@Override
	public boolean isImageLoading() {
		return imageloading;
	}
	@Override
	public void setImageLoading(boolean loading) {
		this.imageloading=loading;
		
	}
	@Override
	public int hashCode() {
		// Hash and equals both use only imageId, so two Images for the same URL count as equal
		// whatever their size, type or loading state.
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
	public ImageLoader.ImageCallback getImageCallback() {
		return callback;
	}
	public void setImageCallback(ImageLoader.ImageCallback callback) {
		this.callback = callback;
	}
	public File getCacheFile()
	{
		// Cache files are spread over subdirectories of the external cache, each named by the
		// first character of the id and created on demand.
		File cacheDir = new File(AndroidKit.getContext().getExternalCacheDir(), getImageId().substring(0, 1));
        if (!cacheDir.exists())
        {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, getImageId());
	}
	@Override
	public boolean isUrlAddress() {
		return this.urlAddress;
	}
}
