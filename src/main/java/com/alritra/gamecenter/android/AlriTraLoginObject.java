/*
 * Shows the login page in a translucent full-screen dialog and reports the outcome through
 * AlriTra.LOGIN_LISTENER. doLogin passes on the server's code, a load error reports -101, and a
 * close or back press reports -102. onCreate builds the frame layout and the web view; the view
 * stays invisible until a page finishes, with mSpinner shown meanwhile. The page talks back
 * through JavaScriptInterface, and commands sent to exec go through SDKCmdMgr, which may load
 * another URL or close the dialog.
 */
package com.alritra.gamecenter.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alritra.jscall.SDKCmdMgr;
import com.alritra.game.web.OnJSCall;
import com.alritra.jscall.SDKOnJSCmdCall;
import com.alritra.jscall.SDKOpenWndParams;
import com.alritra.game.web.MyWebChromeClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AlriTraLoginObject extends Dialog {
	
	private static final String TAG = "AlriTraLoginOjbect";
	
	/**
	 * Every constructor call overwrites this, so it refers to the newest dialog, which is not
	 * necessarily the one on screen.
	 */
	public static AlriTraLoginObject INSTANCE;
	
	private WebView mWebView;
	
	private FrameLayout mContent;
	
	/**
	 * Never assigned in this class, yet onPageStarted and onPageFinished use it. It must therefore
	 * be set before show() triggers onCreate and the page load.
	 */
	public ProgressDialog mSpinner;
	
	private String mUrl;
	
	private Context mLoginContext;
	
	static final FrameLayout.LayoutParams FILL =
        new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	
	public AlriTraLoginObject(Context context, String url) {
		// The translucent theme keeps the game visible behind the dialog until the page appears.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mUrl = url;
		mLoginContext = context;
		INSTANCE = this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Must come before addContentView below, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		// The AlriTraFrameLayout constructor switches the soft input mode to ADJUST_RESIZE with
		// the keyboard hidden, which replaces the ADJUST_PAN mode set just above.
		mContent = new AlriTraFrameLayout(getContext());
		// setUpWebView adds its container to mContent, so mContent has to exist before this call.
		setUpWebView();		
		addContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	public FrameLayout getContent() {
		return mContent;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setUpWebView() {
		LinearLayout webViewContainer = new LinearLayout(getContext());
		mWebView = new WebView(getContext());
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new TYWebViewClient());
		// MyWebChromeClient intercepts the AndroidJSCallErr alert. SetWebID is never called here,
		// so the id it passes on stays null.
		mWebView.setWebChromeClient(new MyWebChromeClient(AlriTra.CONTEXT));
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Only the methods marked @JavascriptInterface in JavaScriptInterface are visible to the
		// page under this name.
		mWebView.addJavascriptInterface(new JavaScriptInterface(), "_javascript_4_java_");
		mWebView.setLayoutParams(FILL);
		// The view stays invisible until onPageFinished reveals it, so a half-loaded page is never
		// shown.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.getSettings().setSavePassword(false);		
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);	
		// Loading starts inside onCreate, which means it begins when the dialog is first shown.
		mWebView.loadUrl(mUrl);
		webViewContainer.addView(mWebView);
		mContent.addView(webViewContainer);
	}	
	
	final class JavaScriptInterface {
		/**
		 * exec hands commands to this object. Only OnCall and OnClose act; the other
		 * SDKOnJSCmdCall callbacks do nothing.
		 */
		OnJSCall call = new OnJSCall() {
			@Override
			public void OnJSCmd(String cmd) {
				SDKCmdMgr.getins().process(cmd, new SDKOnJSCmdCall() {
					@Override
					public void OnCall(final String url) {
						// The bridge runs on a thread other than the UI thread, so the load is
						// posted to the UI thread where WebView calls must happen.
						AlriTra.CONTEXT.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mWebView.loadUrl(url);
							}
						});
					}

					@Override
					public void OnClose() {
						// Closing through a command reports -102, the same as the page's own
						// doClose.
						doClose("");
					}

					@Override
					public void OnGame(String game, String room) {
					}

					@Override
					public void onRefresh() {
					}

					@Override
					public void onQuit() {
					}

					@Override
					public void OnShow() {
					}

					@Override
					public void OnMatch(String game, String room, boolean signin) {
					}

					@Override
					public void OnOpen(SDKOpenWndParams param) {
					}
				});
			}
		};
		
		@JavascriptInterface
		public void doClose(String res) {
			Log.i("alritra", "doClose");
			dismiss();
			AlriTra.LOGIN_LISTENER.onComplete(-102, "guestLogin", null);
		}
		
		@JavascriptInterface
		public void doLogin(final String response) {
			Log.i("ali", ">>>doLogin: " + response);
			AlriTraUtil.logd(TAG, response);
			dismiss();
			AlriTraResponse tyr = new AlriTraResponse(response);
			int code = tyr.getCode();
			String message = tyr.getMessage();
			String result = tyr.getResult();
			// LOGIN_AUTH_INFO receives the result whatever the code is.
			AlriTra.LOGIN_AUTH_INFO = result;
			// On failure the listener gets "guestLogin" in place of the server's message; on code
			// 0 it gets the server's message. For example, code 5 leads to onComplete(5,
			// "guestLogin", result).
			if (code != 0) {
				AlriTra.LOGIN_LISTENER.onComplete(code, "guestLogin", result);
			} else {
				AlriTra.LOGIN_LISTENER.onComplete(code, message, result);
			}
		}
		
		@JavascriptInterface
		public void doAlipayPurchase(String json) {
			Log.i("ali", ">>>doAlipayPurchase: " + json);
			String orderId = "";
			String goodsName = "";
			String price = "";
			// Fields read before a JSONException keep their values and the rest stay empty
			// strings. alipayPurchase is called either way.
			try {
				JSONObject jo = new JSONObject(json);
				JSONObject jo1 = jo.getJSONObject("result");
				orderId = jo1.getString("orderId");
				goodsName = jo1.getString("goodsName");
				price = jo1.getString("price");
				Log.i("ali", ">>>orderId: " + orderId);
				Log.i("ali", ">>>goodsName: " + goodsName);
				Log.i("ali", ">>>price: " + price);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AlriTra.alipayPurchase(mLoginContext, orderId, goodsName, price);
			dismiss();
		}
		
		@JavascriptInterface
		public void exec(String cmd) {
			Log.d(TAG, ">>receive js cmd "+cmd);
			if(call!= null) {
				call.OnJSCmd(cmd);
			}
			else {
				Log.d(TAG, "no call to process cmd");
			}
		}
	}
	
	private class TYWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// only the login page's own origin loads here, where the JS bridge is; other links open outside
			Uri to = Uri.parse(url), login = Uri.parse(mUrl);
			if (String.valueOf(to.getScheme()).equals(login.getScheme())
					&& String.valueOf(to.getHost()).equals(login.getHost()) && to.getPort() == login.getPort()) {
				// Returning false lets the WebView load the URL itself.
				return false;
			}
			try {
				// A link to another origin goes to an outside app. If no app handles it, the
				// exception is printed and the link is still consumed, because true is returned.
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, to));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			return true;
		}
		
		@Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
        	dismiss();
        	// Any error reported through this callback ends the login, even one on a page loaded
        	// after the first.
        	AlriTra.LOGIN_LISTENER.onComplete(-101, "guestLogin", null);
        }
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mSpinner.show();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mSpinner.dismiss();
			// The background is cleared and the view revealed after every finished page; after the
			// first page these calls change nothing.
			mContent.setBackgroundColor(Color.TRANSPARENT);
            mWebView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is treated like the page's close and reports -102.
		dismiss();
		AlriTra.LOGIN_LISTENER.onComplete(-102, "guestLogin", null);
	}
	
	@SuppressWarnings("deprecation")
	public class AlriTraFrameLayout extends FrameLayout {

		public AlriTraFrameLayout(Context context) {
            super(context);
            // Runs during onCreate, when the dialog's window already exists.
            AlriTraLoginObject.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | 
        	         WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}
}
