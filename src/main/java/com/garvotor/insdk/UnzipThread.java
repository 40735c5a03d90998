/*
 * Started by DownloadCompleteListener once every expected download has passed its MD5 check;
 * unzips the newest version's res.zip into its res folder and reports the unzip code and the
 * folder's last-modified time to Matrix's handler.
 */
package com.garvotor.insdk;

import android.os.Message;

import com.garvotor.insdk.matrix.Matrix;

import java.io.File;

final class UnzipThread extends Thread {
	
	final DownloadCompleteListener listener;
	
	UnzipThread(DownloadCompleteListener listener, String threadName) {
		super(threadName);
		this.listener = listener;
	}

	public void run() {
        Message msg = new Message();
        msg.what = CommonUtil.unzip(SdkConstants.basePath + CommonUtil.getVersionFolder(Matrix._newestVersion) + File.separator + "res.zip", SdkConstants.basePath + CommonUtil.getVersionFolder(Matrix._newestVersion) + File.separator + "res" + File.separator);
        msg.obj = Long.valueOf(new File(SdkConstants.basePath + CommonUtil.getVersionFolder(Matrix._newestVersion) + File.separator + "res").lastModified());
        if (Matrix._hHandler != null) {
            // Called directly, so the handler runs on this thread rather than on its Looper.
            Matrix._hHandler.handleMessage(msg);
        }
    }
}
