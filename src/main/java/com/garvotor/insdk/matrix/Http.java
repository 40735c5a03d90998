/*
 * Starts background requests and downloads, recording a handler per callback so the same callback
 * cannot start a second task while its entry remains. The static getters hand a given instance's
 * callbacks, task maps and HttpManager to the handler and thread classes it creates.
 */
package com.garvotor.insdk.matrix;

import android.content.Context;

import com.garvotor.insdk.DownloadCallback;
import com.garvotor.insdk.DownloadThread;
import com.garvotor.insdk.RequestThread;
import com.garvotor.insdk.ResponseHandler;
import com.garvotor.insdk.StringResultHandler;
import com.garvotor.insdk.interfaces.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class Http {

	private final  int modeFirst = 0;
	private final int modeSecond = 1;
	private String tag = "qhopensdk.Http";

	private HashMap  postTasks ;
	
	
	private HttpManager manager = null;
	private DownloadCallback downloadCallback;
	private HttpCallback callback;
	private HashMap downloadTasks;

	public Http(Context context) {
		postTasks = new HashMap();
		downloadTasks = new HashMap();
		manager = new HttpManager(context);
	}

	public static HttpCallback getCallback(Http http) {
		return http.callback;
	}

	public static String getTag(Http http) {
		return http.tag;
	}

	public static HashMap getPostTasks(Http http) {
		return http.postTasks;
	}

	public static HttpManager getManager(Http http) {
		return http.manager;
	}

	public static DownloadCallback getDownloadCallback(Http http) {
		return http.downloadCallback;
	}

	public static HashMap getDownloadTasks(Http http) {
		return http.downloadTasks;
	}

	public void download(String strURL, String destDir, DownloadCallback callback) {
		 // The field keeps only the latest callback, while downloadTasks keeps one handler for
		 // each callback still registered.
		 downloadCallback=callback;
		StringResultHandler handler = new StringResultHandler(Http.this);
		synchronized (downloadTasks) {
			// A callback already in the map makes this call return without starting a thread, so a
			// repeated download with that callback is ignored until its entry is removed.
			if(downloadTasks.containsKey(downloadCallback))
			{
				return ;
			}else {
				downloadTasks.put(downloadCallback, handler);
			}
		}
		DownloadThread downloadThread=new DownloadThread(Http.this, "download", strURL, destDir);
		downloadThread.start();
	}
	
	/**
	 * 清除待处理的请求并释放回调
	 */
	public void onDestroy() {
		// Only post state is released; downloadTasks and downloadCallback are left as they are.
		if (null != postTasks) {
			postTasks.clear();
		}
		callback = null;
	}

	public void post(String strURL, ArrayList params, HttpCallback callback) {
		this.callback = callback;
		ResponseHandler handler =new ResponseHandler(Http.this);
		synchronized (postTasks) {
			if(postTasks.containsKey(this.callback))
			{
				return ;
			}else {
				postTasks.put(this.callback, handler);
			}
		}

		new RequestThread(Http.this, params, strURL).start();

	}

}
