/*
 * Drives a named web view from native's side. Create, frame, show and load put a WebView into the
 * activity's RelativeLayout, and the test then calls the client's callbacks and the JavaScript
 * bridge itself, as a browser would. Each page event must reach native as a notify line, and
 * nativeCallJS must turn into a javascript load with its quotes escaped. Hide detaches the view,
 * and close also destroys it.
 */
package com.alritra.framework.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import standin.engine.EngineLog;

/** A web view over the game, its page events and calls both ways (the test plays the browser). */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

	static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void webViewLifeAndCalls() throws Exception {
		GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
		EngineLog.clear();
		String url = "http://127.0.0.1:18080/help.html";
		FrameworkHelper.createWebView("help");
		FrameworkHelper.setWebViewFrame("help", 10, 20, 300, 200);
		FrameworkHelper.showWebView("help");
		FrameworkHelper.loadWebViewUrl("help", url);
		idle();
		RelativeLayout layout = act.getRelativeLayout();
		// The web view is the last child added to the layout.
		WebView web = (WebView) layout.getChildAt(layout.getChildCount() - 1);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) web.getLayoutParams();
		// The frame is x, y, width, height: y of 20 becomes the top margin and 300 the width.
		assertEquals(20, lp.topMargin);
		assertEquals(300, lp.width);
		ShadowWebView sw = Shadows.shadowOf(web);
		assertEquals(url, sw.getLastLoadedUrl());

		sw.getWebViewClient().onPageStarted(web, url, null);
		sw.getWebViewClient().onPageFinished(web, url);
		sw.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", url);
		assertNotNull(EngineLog.await("FrameworkHelper.notifyWebPageStart(\"help\", \"" + url + "\")", 5000));
		assertNotNull(EngineLog.await("FrameworkHelper.notifyWebPageFinish(\"help\", \"" + url + "\")", 5000));
		// ERROR_HOST_LOOKUP is -2, and it reaches native as a string.
		assertNotNull(EngineLog.await("FrameworkHelper.notifyWebPageError(\"help\", \"" + url + "\", \"-2\")", 5000));
		((WebkitManager.JsBridge) sw.getJavascriptInterface("_javascript_4_java_")).jsCallNative("onClose", "{}");
		assertNotNull(EngineLog.await("FrameworkHelper.jsCallNative(\"onClose\", \"{}\")", 5000));

		FrameworkHelper.nativeCallJS("help", "show(\"Ann's\")");
		idle();
		// The script is wrapped in a call to myglobal.nativeCallJs inside single quotes, so its
		// double quotes and apostrophe arrive escaped with backslashes.
		assertTrue(sw.getLastLoadedUrl().contains("myglobal.nativeCallJs('show(\\\"Ann\\'s\\\")')"));
		// a call for a web view that isn't there does nothing
		FrameworkHelper.nativeCallJS("none", "show()");
		FrameworkHelper.hideWebView("help");
		idle();
		assertNull(web.getParent());
		FrameworkHelper.showWebView("help");
		// Showing the view again before closing checks that close also removes a visible view and
		// destroys it.
		FrameworkHelper.closeWebView("help");
		idle();
		assertNull(web.getParent());
		assertTrue(sw.wasDestroyCalled());
	}
}
