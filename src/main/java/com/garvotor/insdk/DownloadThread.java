/*
 * Downloads one URL on its own thread and reports to the Handler stored in the Http's
 * download-task map under its download callback. Success posts what=1 with the URL; failure posts
 * what=0 with "-1" or the exception text.
 */
package com.garvotor.insdk;

import android.os.Handler;
import android.os.Message;

import com.garvotor.insdk.matrix.Http;

import java.io.File;

public final class DownloadThread extends Thread {
	
	final Http http;
	final String url;
	final String destDir;
	
	public DownloadThread(Http http, String name, String url, String destDir) {
		super(name);
		this.http = http;
		this.url = url;
		this.destDir = destDir;
	}

	/**
	 *
	 *   0:下载资源文件出错了
	 *   1:资源下载结束
	 */
    public void run() {
        Message msg = new Message();
        Handler handler = null;
        // Without a registered handler the thread ends before any download starts.
        synchronized (Http.getDownloadTasks(this.http)) {
            handler = (Handler) Http.getDownloadTasks(this.http).get(Http.getDownloadCallback(this.http));
            if (handler == null) {
                return;
            }
        }
        try {
        	// The text after the last separator becomes the file name, e.g. "a/b/res.zip" gives
        	// "res.zip"; with no separator the whole URL is used.
        	int nameStart =  this.url.lastIndexOf(File.separator)==-1 ? 0 : this.url.lastIndexOf(File.separator)+1;
            String file = this.url.substring(nameStart);
            String str = new FileDownloader().downloadFile( this.url, this.destDir, file);

            if (str.equals("-1")) {
                msg.what = 0;
                msg.obj = str;
                handler.sendMessage(msg);
            } else {
                msg.what = 1;
                msg.obj = str;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            msg.what = 0;
            msg.obj = e.toString();
            handler.sendMessage(msg);
        }
    }
    
}
