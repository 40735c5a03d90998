/*
 * Keeps a process-wide pool of decoded bitmaps keyed by image id and held through SoftReferences,
 * so the collector can reclaim them under memory pressure. loadImage either reports an already
 * pooled image through ob.onAvator or starts a LoadImageTask. That task's ImageCallback clears the
 * image's loading state and pools the bitmap.
 */
package com.alritra.gamescenter.android.SNS.momo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {
    private static final Map<String, SoftReference<Bitmap>> imagePool = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

    public static void loadImage(Image imageLoadable, onShareOb ob) {
        Bitmap bitmap = getImage(imageLoadable.getImageId());
        boolean needLoad = false;
        if (bitmap == null) {
        	
        	// A load counts as already running only when the loading flag is set and a callback is
        	// attached. If the bitmap is missing and such a load is running, this call does
        	// nothing.
        	if(!imageLoadable.isImageLoading()||imageLoadable.getImageCallback()==null){
            needLoad = true;
        	}
        	
        }
        if (needLoad) {
            LoadImageTask imageTask = new LoadImageTask(imageLoadable,ob);
            
            // The state is set before execute, so a repeat call made while this load runs sees it
            // as in flight.
            imageLoadable.setImageLoading(true);
            imageLoadable.setImageCallback(new ImageCallback(imageLoadable));
            imageTask.addCallback(imageLoadable.getImageCallback());
            imageTask.execute();

        } else if (bitmap != null) {
            ob.onAvator(imageLoadable.getImageId(),imageLoadable.getCacheFile().getAbsolutePath());
        }
    }

    public static Bitmap getImage(String imageId) {
        // A cleared SoftReference gives null, the same as a missing entry.
        return imagePool.get(imageId) == null ? null : imagePool.get(imageId).get();
    }
    /**
     * 释放所图片资源
     */
    public static void releaseAll(){

    	Map<String, SoftReference<Bitmap>> loadedImages=new HashMap<String, SoftReference<Bitmap>>();
    	loadedImages.putAll(imagePool);
    	// The pool is emptied before recycling, so later getImage calls find nothing rather than a
    	// recycled bitmap.
    	imagePool.clear();
    	for (Map.Entry<String, SoftReference<Bitmap>> entry : loadedImages.entrySet()) {
    		Bitmap bitmap=entry.getValue().get();
    		if(bitmap!=null){
    			bitmap.recycle();
    		}
		}
    }

    public static void putImage(String imageId, Bitmap bitmap) {
        if (bitmap != null) {
            imagePool.put(imageId, new SoftReference<Bitmap>(bitmap));
        }
    }
    public static  class  ImageCallback implements Callback<Bitmap>{
        Image image=null;
        public  ImageCallback(Image imageLoadable){
            this.image=imageLoadable;
        }
		@Override
		public void callback(Bitmap t) {
			 // Clearing the flag and callback lets the next loadImage start a fresh load when this
			 // one produced no bitmap.
			 image.setImageLoading(false);
		   		 image.setImageCallback(null);
		   		 if(t!=null){
		   			 putImage(image.getImageId(),t);
		   			
		   		 }
			
		}
    	
    }
}
