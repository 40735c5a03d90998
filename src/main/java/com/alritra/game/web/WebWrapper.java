/*
 * Carries WebView commands between native code and pages. jniCmd takes a JSON command and
 * dispatches it to methods that post their work to the UI thread and fetch views from the shared
 * CWebs, which creates one for a new id. The constructor registers this object with CWebs, so page
 * commands arrive in onJS and go to nativeJSCall on the GL thread. Only the most recently
 * constructed wrapper receives them.
 */
package com.alritra.game.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alritra.game.main.CWndBridge;
import com.alritra.game.tools.CValid;
import com.alritra.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

//web wrapper for js to c communication
public class WebWrapper implements IWebCall
{
	CWebs webs = CWebs.getIns();
	static String TAG = WebWrapper.class.getSimpleName();
	public WebWrapper()
	{
		webs.SetCall(this);
	}
	
	final static int 	EMOTION_WEB1 	= 1;
	final static int	EMOTION_WEB2 	= 2;
	final static int	EMOTION_WEB3 	= 3;
	//get web view by name
	private WebView getWebView(String id)
	{
		return webs.getWebView(id);
	}
	
	private String getWebID(WebView view)
	{
		return webs.getWebID(view);
	}
	
	/**
	 * Left and top become margins in the RelativeLayout, and width and height the size in pixels.
	 * For example, (10, 20, 300, 200) gives a 300x200 view 10 px from the left and 20 px from the
	 * top.
	 */
	public void setWeb(final String id,final int left,final int top,final int width,final int height)
	{
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				Log.d(TAG,"webview id is " + id + " and left is " + left+ "  and top is "+ top+" and width is "+ width+ " and height is "+ height);
				WebView web = getWebView (id);
				RelativeLayout.LayoutParams layout_param = new RelativeLayout.LayoutParams(width, height); 
				layout_param.leftMargin = left;
				layout_param.topMargin = top;
				web.setLayoutParams(layout_param);  	       
			}
		});
	}
	
	public void showWeb(final String id)
	{
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				WebView web = getWebView(id);
				if (web == null)
				{
					Log.e(TAG, "CAN not find web " + id);
				}
				Log.i(TAG, "showWeb in UI Thread， web id is " + id);
				try
				{
					// A view already attached throws on a second addView. The catch stops that
					// from skipping setVisibility below, so calling showWeb twice still leaves the
					// view visible.
					CWndBridge.getins().getRelativeLayout().addView(web);
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				web.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void hideWeb(final String id)
	{
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				Log.i (TAG, "hidWeb in UI Thread - web id is " + id);
				WebView web = getWebView(id);
				if (web == null) 
				{
					Log.e (TAG, "CAN not find web " + id);
				}
				try
				{
					// Only detaches the view. CWebs keeps it, so a later showWeb brings back the
					// same page without reloading.
					CWndBridge.getins().getRelativeLayout().removeView(web);
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
						
			}
		});
	}
	
	public void reloadUrl(final String id)
	{
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				Log.d(TAG,"reload url id is " + id );
				WebView web = getWebView(id);
				if (web != null) 
				{
					web.reload();
				}
			}
		});
	}
	
	public void openWeb(final String url)
	{

		// Hands the url to whichever installed app handles ACTION_VIEW instead of an embedded
		// WebView, and the url doubles as the logged id.
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				Log.i(TAG, "openWeb in UI Thread, web id is " + url +
						" and url is " + url);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				
				CWndBridge.getins().getMainActivity().startActivity(intent);
			}
		});
		
	}

	public void loadUrl(final String id, final String url)
	{

		// For ids containing "EmotionWeb", url holds HTML markup rather than an address. For
		// example, loadUrl("EmotionWeb1", "<p>hi</p>") renders that fragment.
		if (id.contains("EmotionWeb")) 
		{
			loadDataWithBaseURL (id, url);
		}
		else
		{
			CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
			{
				
				@Override
				public void run()
				{
					Log.i(TAG, "loadUrl in UI Thread, web id is " + id + 
							" and url is " + url);
					WebView web = getWebView(id);
					web.loadUrl(url);
				}
			});
		}
	}
	
	public void loadDataWithBaseURL(final String id, final String data)
	{
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				Log.i(TAG, "loadDataWithBaseURL with data in UI Thread:" + data + " and id is " + id);
				WebView web = getWebView(id);
				web.loadDataWithBaseURL ("about:blank", data, "text/html", "utf-8", null);
			}
		});
	}



	public void native2JS(final String id,final String call)
	{
		Log.i(TAG, "native2JS, call is(before replace...) " + call );
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				WebView web = getWebView(id);
				if (web == null) 
				{
					Log.e (TAG, "CAN not find web " + id);
				}
				// Flattens and escapes call so it fits inside a single-quoted JS string: tabs and
				// newlines are dropped, backslashes doubled, then quotes prefixed with a
				// backslash. For example, say("it's") becomes say(\"it\'s\"). Doubling backslashes
				// first keeps the added escapes intact.
				String js = call.replaceAll("\t", "");
				js = js.replaceAll("\n", "");
				js = js.replace("\\", "\\\\").replace("'", "\\'");
				js = js.replaceAll("\\\"", "\\\\\"");
				// Runs myglobal.nativeCallJs in the page with the escaped text, and a script error
				// there shows an alert instead of failing silently.
				js = "javascript:try{myglobal.nativeCallJs('" + js+ "')}catch(e){alert('AndroidJSCallErr')}";
				
				Log.i(TAG, "nativeCallJS(after replace)------- " + js);
				web.loadUrl(js);
			}
		});
	}

	public void JSErr(final String id,WebView view)
	{
		// Reports the id to native code on the GL thread.
		CWndBridge.getins().getMainActivity().runOnGLThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				nativeJSCallErr (id);
			}
		});
	}
	//call from js
	@Override
	public void onJS(final String id,final String jsCmd)
	{
		Log.i(TAG, "onJS " + jsCmd);
		// Reached from the page's exec call on a WebView thread and moved to the GL thread before
		// entering native code.
		CWndBridge.getins().getMainActivity().runOnGLThread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				nativeJSCall (id,jsCmd);
			}
		});
		
	}
	
	//dispatch a json command to the web functions
	public void jniCmd(String strCmd) 
	{
		Log.d (TAG, strCmd);
	    // Expects {"cmd": name, "params": {...}}. For example,
	    // {"cmd":"showWeb","params":{"id":"WEBVIEW1"}} calls showWeb("WEBVIEW1"). Invalid JSON is
	    // ignored, a missing key throws JSONException that is printed and drops the command, and
	    // unknown names do nothing.
	    if (CValid.isValidJson(strCmd)) 
	    {
	    	try 
	    	{
	            JSONObject  json = new JSONObject(strCmd);
	            String cmd = json.getString("cmd");
	            
	            if (CValid.IsValidString(cmd))
	            {
	                // Read before cmd is matched, so every command, openWeb included, must carry a
	                // params object.
	                JSONObject params = json.getJSONObject("params");

	                if (cmd.equals("loadUrl")) 
	                {
	                    String id = params.getString("id");
                        String url = params.getString("url");
                        loadUrl(id, url);
	                }
                    else if (cmd.equals("openWeb")) 
                    {
                        String url = params.getString("url");
                        openWeb(url);
                    }
                    else if (cmd.equals("setWeb")) 
                    {
                        String id = params.getString("id");
                        int x = params.getInt("x");
                        int y = params.getInt("y");
                        int width = params.getInt("width");
                        int height = params.getInt("height");
                        setWeb(id,x,y,width,height);
                    }
                    else if (cmd.equals("hideWeb")) 
                    {
                    	String id = params.getString("id");
                        hideWeb(id);
                    }
                    else if (cmd.equals("showWeb")) 
                    {
                    	String id = params.getString("id");
                    	showWeb(id);
                    }
                	else if (cmd.equals("native2JS"))
                	{
                    	String id = params.getString("id");
                    	String js = params.getString("js");
                		native2JS(id,js);
                	}
	            }
	        }
	    	catch (JSONException e) 
	        {
	            e.printStackTrace();
	        }
	    }
	}
    
	//pass js command to native, on the GL thread
    public native void nativeJSCall(String id,String cmdStr);
    //report js call error to native
    public native void nativeJSCallErr(String id);
}
