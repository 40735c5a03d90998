/*
 * Runs one HTTP request off the main thread and posts the result to the Handler stored in the
 * Http's post-task map under its callback; without one it ends silently.
 */
package com.garvotor.insdk;

import android.os.Handler;
import android.os.Message;

import com.garvotor.insdk.matrix.Http;

import java.util.ArrayList;

public final class RequestThread extends Thread {
	
	final Http http;
	final ArrayList params;
	final String url;
	
	public RequestThread(Http http, ArrayList params, String url) {
		super();
		this.http = http;
		this.params = params;
		this.url = url;
	}

    public void run() {
        Message msg = new Message();
        Handler handler = null;
        synchronized (Http.getPostTasks(this.http)) {
            handler = (Handler) Http.getPostTasks(this.http).get(Http.getCallback(this.http));
            if (handler == null) {
                return;
            }
        }
        try {
            msg.what = 1;
            // Null params means a JSON GET, otherwise a form POST; any exception becomes what=0
            // carrying its text.
            msg.obj = this.params == null ? Http.getManager(this.http).getJson(this.url) : Http.getManager(this.http).postForm(this.params, this.url);
            handler.sendMessage(msg);
        } catch (Exception e) {
            msg.what = 0;
            msg.obj = e.toString();
            handler.sendMessage(msg);
        }
    }
}
