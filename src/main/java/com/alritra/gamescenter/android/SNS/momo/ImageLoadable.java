/*
 * Minimum an object exposes for load tracking: id, loading flag, URL kind.
 */
package com.alritra.gamescenter.android.SNS.momo;

public interface ImageLoadable {
  public String getLoadImageId();
  public boolean isImageLoading();
  public void setImageLoading(boolean loading);
  public boolean isUrlAddress();
}
