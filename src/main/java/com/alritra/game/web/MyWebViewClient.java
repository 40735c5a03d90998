/*
 * Loads every link the page follows in the same view and calls OnFinish on the given callback,
 * when there is one, after each page finishes.
 */
package com.alritra.game.web;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alritra.log.Log;

/**
 * Keeps page links inside the web view and tells the caller when a page has finished loading.
 */
public class MyWebViewClient extends WebViewClient
{
	static String TAG = MyWebViewClient.class.getSimpleName();
	Activity act;
	OnWebLoadCall call;

	public MyWebViewClient(Activity act, OnWebLoadCall call)
	{
		this.act = act;
		this.call = call;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the URL here and returning true keeps navigation in this view for every scheme,
		// including ones another app would otherwise open.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		// This runs for every finished page, not just the first load, so OnFinish can fire many
		// times.
		super.onPageFinished(view, url);
		Log.d(TAG, "page finished " + url);
		if (call != null)
		{
			call.OnFinish();
		}
	}
}
