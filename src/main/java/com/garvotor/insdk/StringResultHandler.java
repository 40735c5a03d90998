/*
 * Receives DownloadThread messages and, for what=1, passes the downloaded URL to the Http's
 * download callback when one is set.
 */
package com.garvotor.insdk;

import android.os.Handler;
import android.os.Message;

import com.garvotor.insdk.matrix.Http;

public final class StringResultHandler extends Handler {
	
	final Http http;
	
	public StringResultHandler(Http http) {
		super();
		this.http = http;
	}

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (Http.getDownloadCallback(this.http) != null) {
                    Http.getDownloadCallback(this.http).onDownloaded(msg.obj.toString());
                }
            // Failure messages with what=0 fall here and are dropped.
            default:
        }
    }
}
