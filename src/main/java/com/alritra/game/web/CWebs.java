/*
 * Keeps one WebView per id for the main activity, building and configuring it on first request and
 * reusing it afterwards. A new view gets an OnJSCall that is exposed to page scripts, plus a
 * chrome client, and both are kept against the view so later lookups can refresh the id they
 * report. Page commands reach the IWebCall set by SetCall, so SetCall must run before any page
 * sends one.
 */
package com.alritra.game.web;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alritra.game.main.CWndBridge;
import com.alritra.log.Log;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class CWebs
{
	static String TAG = CWebs.class.getSimpleName();
	//all webs
	Map<String,WebView> webs;
	//chrome client for web
	Map<WebView,MyWebChromeClient> chromeClients;
	//call back for web
	Map<WebView,OnJSCall> calls;
	IWebCall webCall = null;
	
	static CWebs ins;
	public static CWebs getIns()
	{
		if(ins == null)
		{
			ins = new CWebs();
		}
		return ins;
	}
	
	public CWebs()
	{
		webs = new HashMap<String,WebView>();
		chromeClients = new HashMap<WebView, MyWebChromeClient>();
		calls = new HashMap<WebView,OnJSCall>();
	}
	//set call back for web
	public void SetCall(IWebCall call)
	{
		webCall = call;
	}
	//get web name by view
	public String getWebID(WebView view)
	{
		// Linear scan by reference. It returns the stored key, so a shared view answers
		// "COMMONWEBVIEW", and it returns "" when the view isn't held.
		for(Map.Entry<String, WebView> e:webs.entrySet())
		{
			if(view == e.getValue())
			{
				return e.getKey();
			}
		}
		return "";
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public WebView getWebView( final String id )
	{
		String strID = id;
		// Any id containing "WEBVIEW" shares one view: "WEBVIEW_A" and "SHOP_WEBVIEW" both map to
		// key "COMMONWEBVIEW".
		if( id.contains("WEBVIEW") )
		{
			strID = "COMMONWEBVIEW";
		}
		
		WebView web = webs.get(strID);
		if (web == null)
		{
				web = new WebView(CWndBridge.getins().getMainActivity());
				webs.put(strID, web);

				MyWebViewClient client = new MyWebViewClient(CWndBridge.getins().getMainActivity(), new OnWebLoadCall()
				{
					
					@Override
					public void OnFinish()
					{
						Log.d(TAG, "roomlist url load done...");
					}
				});

				web.setWebViewClient(client);
				OnJSCall call = new OnJSCall()
				{
					
					@Override
					public void OnJSCmd(String s)
					{
						Log.d(TAG, "receive js command " + s);
						// The id is read at call time, so a shared view reports whichever id most
						// recently requested it.
						webCall.onJS(getID(), s);
					}
				};
				// Stores the caller's id, not the map key, so callbacks report the name the caller
				// used.
				call.setID(id);
				calls.put(web, call);

				web.setBackgroundColor(Color.TRANSPARENT);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}

				web.setFocusable(true);

				web.getSettings().setJavaScriptEnabled(true);
				web.getSettings().setPluginState(WebSettings.PluginState.ON);
				web.setBackgroundColor(Color.TRANSPARENT);
				// Page scripts reach exec and the other bridge methods through the global object
				// named here.
				web.addJavascriptInterface( new JavaScriptInterface(call), "_javascript_4_java_");
				MyWebChromeClient chromeClient = new MyWebChromeClient(CWndBridge.getins().getMainActivity());
				chromeClient.SetWebID(id);
				web.setWebChromeClient(chromeClient);
				chromeClients.put(web,chromeClient);
				// Requests focus on press and release so the page can receive key input. Returning
				// false leaves the touch to the WebView's own handling.
				web.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_UP:
								if (!v.hasFocus())
								{
									v.requestFocus();
								}
								break;
							default:
								break;
						}

						return false;
					}
				});
		}
		else
		{
			MyWebChromeClient cClient = chromeClients.get(web);
			if (cClient != null)
			{
				cClient.SetWebID(id);
			}

			OnJSCall call = calls.get(web);
			if (call != null)
			{
				call.setID(id);
			}
		}

		return web;
	}
}
