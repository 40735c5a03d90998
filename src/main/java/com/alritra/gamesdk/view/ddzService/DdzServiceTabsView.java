/*
 * A vertical layout: a back button whose click goes to the caller's listener, and below it a
 * WebView that takes all remaining height and loads the given URL with JavaScript enabled.
 */
package com.alritra.gamesdk.view.ddzService;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alritra.R;

/** The service view: a back button over a web view that shows a page (web_url for the customer service). */
public class DdzServiceTabsView extends LinearLayout {
	public static String web_url = null;

	public DdzServiceTabsView(Context ctx, String url, OnClickListener back) {
		super(ctx);
		setOrientation(VERTICAL);
		Button btn = new Button(ctx);
		btn.setId(R.id.gamesdk_back);
		btn.setText(R.string.gamesdk_back);
		btn.setOnClickListener(back);
		addView(btn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		WebView web = new WebView(ctx);
		web.setId(R.id.gamesdk_web);
		web.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		web.setWebViewClient(new WebViewClient());
		// Height 0 with weight 1 makes the WebView fill whatever space the button leaves.
		addView(web, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		web.loadUrl(url);
	}
}
