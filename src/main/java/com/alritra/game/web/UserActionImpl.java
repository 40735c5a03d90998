/*
 * Carries out page requests from JavaScriptInterface by posting them to the main activity's UI
 * thread. getUserInfo gathers AlriTra's static app and user fields into a JSON object and logs it,
 * while getUrlFeedback only logs.
 */
package com.alritra.game.web;

import com.alritra.game.main.CWndBridge;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

//实现java接口的方法
public class UserActionImpl 
{
	public void getUserInfo(String e)
	{
		Log.i("feedback", "getUserInfo");
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				
				JSONObject jsonObject = new JSONObject();
				try
				{
					//赋值
					jsonObject.put("appId", AlriTra.APP_ID);
					jsonObject.put("clientId", AlriTra.CLIENT_ID);
					jsonObject.put("authcode", AlriTra.AUTHOR_CODE);
					jsonObject.put("account", AlriTra.ACCOUNT);
					jsonObject.put("uid", AlriTra.UID);
				} catch (JSONException e)
				{
					// A failed put leaves the object partial, and logging still goes ahead with
					// whatever was added.
					e.printStackTrace();
				}
				//the auth code stays out of the log
				jsonObject.remove("authcode");
				String jsonString = jsonObject.toString();
				Log.i("feedback", jsonString);
			}
		});
		
	}
	
	public void getUrlFeedback(String e)
	{
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() 
		{		
			@Override
			public void run() 
			{
				Log.i("feedback", "getUrlFeedback");
			}
		});
	}
	
}
