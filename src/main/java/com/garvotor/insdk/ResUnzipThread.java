/*
 * Unzips the newest version's res.zip into its res folder and passes the unzip code as what and
 * the folder's last-modified time as obj to Matrix's handler.
 */
package com.garvotor.insdk;

import android.os.Message;

import com.garvotor.insdk.matrix.Matrix;

import java.io.File;

public final class ResUnzipThread extends Thread {
	
	public ResUnzipThread(String threadName) {
		super(threadName);
	}

    public void run() {
        Message msg = new Message();
        msg.what = CommonUtil.unzip(SdkConstants.basePath + CommonUtil.getVersionFolder(Matrix._newestVersion) + File.separator + "res.zip", SdkConstants.basePath + CommonUtil.getVersionFolder(Matrix._newestVersion) + File.separator + "res" + File.separator);
        msg.obj = Long.valueOf(new File(SdkConstants.basePath + CommonUtil.getVersionFolder(Matrix._newestVersion) + File.separator + "res").lastModified());
        if (Matrix._hHandler != null) {
            // handleMessage is called directly, so the handler runs on this worker thread rather
            // than on its Looper.
            Matrix._hHandler.handleMessage(msg);
        }
    }
    
}
