/*
 * An alert counts as the error alert only when its text matches exactly and CWebs' current webCall
 * is a WebWrapper. The id passed to JSErr is whatever SetWebID last stored, and it is null if
 * SetWebID was never called.
 */
package com.alritra.game.web;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alritra.log.Log;

/**
 * Chrome client of the game's web views: the alert that a failed native2JS call raises
 * ('AndroidJSCallErr') is reported to native through WebWrapper.JSErr; other alerts show as usual.
 */
public class MyWebChromeClient extends WebChromeClient
{
	static String TAG = MyWebChromeClient.class.getSimpleName();
	static final String JS_ERR = "AndroidJSCallErr";
	Activity act;
	String webID;

	public MyWebChromeClient(Activity act)
	{
		this.act = act;
	}

	public void SetWebID(String id)
	{
		webID = id;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		if (JS_ERR.equals(message) && CWebs.getIns().webCall instanceof WebWrapper)
		{
			Log.e(TAG, "js call err in web " + webID);
			((WebWrapper) CWebs.getIns().webCall).JSErr(webID, view);
			// confirm() completes the page's pending alert and returning true stops WebView from
			// showing a dialog. Without confirm, the page's script would stay blocked on the
			// alert.
			result.confirm();
			return true;
		}
		// Any other message gets the default handling, and so does the error alert when webCall is
		// not a WebWrapper.
		return super.onJsAlert(view, url, message, result);
	}
}
