/*
 * Bridge object injected into each page. Its annotated methods are callable from page scripts and
 * run on a WebView background thread rather than the UI thread, which is why UserActionImpl posts
 * its work.
 */
package com.alritra.game.web;

import android.webkit.JavascriptInterface;

import com.alritra.appmgr.CAppMgr;
import com.alritra.log.Log;

//java interface for js
public class JavaScriptInterface
{
    static String TAG = "JavaScriptInterface";
    OnJSCall call;
    /**
     * Leaves call null, so exec only logs and drops the command.
     */
    public JavaScriptInterface()
    {
    	
    }
    public JavaScriptInterface(OnJSCall call)
    {
    	this.call = call;
    }
    //获取自己APP的信息
    @JavascriptInterface 
    public void getUserInfo(String e)
    {
    	Log.d(TAG, "getUserInfo");
    	UserActionImpl uaImpl = new UserActionImpl();
    	uaImpl.getUserInfo(e);
    }
    //获取自己的url
    @JavascriptInterface 
    public void getUrlFeedback(String e)
    {
    	Log.d(TAG, "getUrlFeedback");
    	UserActionImpl uaImpl = new UserActionImpl();
    	uaImpl.getUrlFeedback(e);
    }
    //判断App是否安装
    @JavascriptInterface 
    public boolean IsInstall(String packName)
    {
    	Log.d(TAG, "IsInstall");
		CAppMgr appMgr = new CAppMgr();
		// The result goes back synchronously to the calling script as a JS boolean.
		return appMgr.IsInstall(packName);
    }
    //打开App，根据APP的包名
    @JavascriptInterface 
    public void OpenApp(String e)
    {
    	Log.d(TAG, "OpenApp");
		CAppMgr appMgr = new CAppMgr();
    	appMgr.OpenApp(e);
    }  
    //执行js里的cmd
    @JavascriptInterface 
    public void exec(String cmd)
    {
        Log.d(TAG, "receive js cmd " + cmd);
        if(call!=null)
        {
        	// Hands the raw string on, and the CWebs callback tags it with the web id.
        	call.OnJSCmd(cmd);
        }
        else 
        {
        	Log.d(TAG, "no call to process cmd");
		}
    }
}
