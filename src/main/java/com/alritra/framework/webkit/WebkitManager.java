/*
 * Keeps one WebView per string id in a map that only UI-thread runnables touch. Every public call
 * posts its work through onUi, and web() builds a view on first use, so any call can be the first
 * for an id. Page start, finish and error events, and calls the page makes through JsBridge, are
 * reposted through onGl so that native receives them on the GL thread. A view joins the activity's
 * RelativeLayout only when shown and leaves it when hidden or closed. Only closeWebView destroys
 * and forgets a view, and a later call with the same id builds a fresh one.
 */
package com.alritra.framework.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.alritra.log.Log;
import com.alritra.main.FrameworkHelper;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Native's web views, by id, over the engine's layout: made, placed, shown, loaded and closed
 * on the UI thread as game/web/WebWrapper does on the older side; page events and the page's
 * calls (window._javascript_4_java_.jsCallNative(func, param)) go to native on the GL thread.
 */
public class WebkitManager {
	static String TAG = WebkitManager.class.getSimpleName();
	private Cocos2dxActivity mActivity;
	/**
	 * Read and written only inside runnables posted by onUi, which is why a plain HashMap works
	 * without locking.
	 */
	private Map<String, WebView> mWebs = new HashMap<String, WebView>();

	public WebkitManager(Context ctx) {
		mActivity = (Cocos2dxActivity) ctx;
	}

	private void onUi(Runnable r) {
		mActivity.runOnUiThread(r);
	}

	private void onGl(Runnable r) {
		mActivity.runOnGLThread(r);
	}

	/**
	 * The web view of id, made when missing (UI thread only).
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	private WebView web(final String id) {
		// A hit returns the existing view untouched, so its layout, visibility and loaded page
		// survive repeated calls. A miss builds a new view and registers it.
		WebView web = mWebs.get(id);
		if (web != null) {
			return web;
		}
		web = new WebView(mActivity);
		web.setBackgroundColor(Color.TRANSPARENT);
		web.setFocusable(true);
		web.getSettings().setJavaScriptEnabled(true);
		// Each callback captures id so native can tell which view reported. The callbacks arrive
		// on the UI thread and are reposted to GL.
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				onGl(new Runnable() {
					public void run() {
						FrameworkHelper.notifyWebPageStart(id, url);
					}
				});
			}

			@Override
			public void onPageFinished(WebView view, final String url) {
				onGl(new Runnable() {
					public void run() {
						FrameworkHelper.notifyWebPageFinish(id, url);
					}
				});
			}

			@Override
			public void onReceivedError(WebView view, final int errorCode, String description, final String failingUrl) {
				// The description is only logged. Native receives the failing URL and the code as
				// a string, so -2 becomes "-2".
				Log.e(TAG, id + " error " + errorCode + " " + description);
				onGl(new Runnable() {
					public void run() {
						FrameworkHelper.notifyWebPageError(id, failingUrl, String.valueOf(errorCode));
					}
				});
			}
		});
		// The page reaches this object under that window name, and each view gets its own JsBridge
		// instance.
		web.addJavascriptInterface(new JsBridge(), "_javascript_4_java_");
		mWebs.put(id, web);
		return web;
	}

	/**
	 * What a page calls as window._javascript_4_java_.
	 */
	public class JsBridge {
		@JavascriptInterface
		public void jsCallNative(final String funcName, final String param) {
			Log.i(TAG, "js call " + funcName);
			onGl(new Runnable() {
				public void run() {
					FrameworkHelper.jsCallNative(funcName, param);
				}
			});
		}
	}

	public void createWebView(final String id) {
		onUi(new Runnable() {
			public void run() {
				web(id);
			}
		});
	}

	public void setWebviewLayoutParams(final String id, final int x, final int y, final int width, final int height) {
		onUi(new Runnable() {
			public void run() {
				// Width and height become the size, and x and y become left and top margins, which
				// place the view from the layout's top-left corner.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
				lp.leftMargin = x;
				lp.topMargin = y;
				web(id).setLayoutParams(lp);
			}
		});
	}

	public void showWebview(final String id) {
		onUi(new Runnable() {
			public void run() {
				WebView web = web(id);
				// addView is skipped when the view already has a parent, because adding a view
				// that has a parent throws IllegalStateException.
				if (web.getParent() == null) {
					mActivity.getRelativeLayout().addView(web);
				}
				web.setVisibility(View.VISIBLE);
				web.requestFocus();
			}
		});
	}

	public void hideWebview(final String id) {
		onUi(new Runnable() {
			public void run() {
				WebView web = mWebs.get(id);
				if (web != null) {
					// Hiding detaches the view instead of changing its visibility. The view stays
					// in mWebs with its page, so showWebview reattaches it as it was.
					mActivity.getRelativeLayout().removeView(web);
				}
			}
		});
	}

	public void loadUrl(final String id, final String url) {
		onUi(new Runnable() {
			public void run() {
				web(id).loadUrl(url);
			}
		});
	}

	public void loadDataWithBaseURL(final String id, final String data) {
		onUi(new Runnable() {
			public void run() {
				// The HTML is given about:blank as its base, so relative URLs inside data resolve
				// against that.
				web(id).loadDataWithBaseURL("about:blank", data, "text/html", "utf-8", null);
			}
		});
	}

	public void closeWebView(final String id) {
		onUi(new Runnable() {
			public void run() {
				// remove() both looks up the entry and drops it, so closing the same id a second
				// time only logs.
				WebView web = mWebs.remove(id);
				if (web == null) {
					Log.e(TAG, "no web view " + id);
					return;
				}
				mActivity.getRelativeLayout().removeView(web);
				// destroy() runs after removeView, so the view is out of the hierarchy before it
				// is torn down, and the id is free for a new view.
				web.destroy();
			}
		});
	}

	public void reloadWebView(final String id) {
		onUi(new Runnable() {
			public void run() {
				WebView web = mWebs.get(id);
				if (web != null) {
					web.reload();
				}
			}
		});
	}

	public void openBrowser(final String url) {
		onUi(new Runnable() {
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// The URL goes to whichever app handles ACTION_VIEW for it, outside these web
				// views.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mActivity.startActivity(intent);
			}
		});
	}

	/**
	 * Runs native's call in the page through its myglobal.nativeCallJs, as the older side does.
	 */
	public void cppCallJS(final String id, final String js) {
		onUi(new Runnable() {
			public void run() {
				WebView web = mWebs.get(id);
				if (web == null) {
					Log.e(TAG, "no web view " + id);
					return;
				}
				// Tabs and newlines are dropped, backslashes are doubled, and then quotes are
				// escaped, so the text fits inside a single-quoted JS string. Doubling the
				// backslashes first keeps the escapes added later from being doubled. For example,
				// a'b"c becomes a\'b\"c.
				String call = js.replaceAll("\t", "").replaceAll("\n", "").replace("\\", "\\\\").replace("'", "\\'").replaceAll("\\\"", "\\\\\"");
				// A failure inside myglobal.nativeCallJs, or a missing myglobal, is turned into an
				// alert with the text AndroidJSCallErr.
				web.loadUrl("javascript:try{myglobal.nativeCallJs('" + call + "')}catch(e){alert('AndroidJSCallErr')}");
			}
		});
	}
}
