/*
 * Singleton that receives JSON messages through AddData and dispatches them by their cmd field.
 * User-info messages replace the cached CUserInfo and notify the registered OnGameDataUpdate
 * observers. Delivery notices go to PayCallWrapper, and room online info goes to the COnlineCall
 * set through setOnlineCall. getUinfoJson builds a JSON object from the last stored user-info text
 * plus AlriTra auth fields.
 */
package com.alritra.game.main;

import com.google.gson.Gson;
import com.alritra.game.pay.PayCallWrapper;
import com.alritra.game.tools.CValid;
import com.alritra.gamecenter.android.AlriTra;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CGameDataMgr
{
	static CGameDataMgr ins;
	static String TAG = "CGameDataMgr";
	static boolean gbInit = false;

	
	CUserInfo uinfo = new CUserInfo();
	/**
	 * Raw JSON text of the last user_info or set_user result; getUinfoJson parses it again on
	 * every call.
	 */
	String uinfoStr = "";
	
	List<OnGameDataUpdate> obs = new ArrayList<OnGameDataUpdate>();

	Gson gson = new Gson();
	
	COnlineCall onlineCall = null;

	public static CGameDataMgr getIns()
	{
		if (ins == null)
		{
			ins = new CGameDataMgr();
		}

		return ins;
	}

	CGameDataMgr()
	{
		uinfo = new CUserInfo();
	}

	
	
	public COnlineCall getOnlineCall() {
		return onlineCall;
	}

	public void setOnlineCall(COnlineCall onlineCall) {
		this.onlineCall = onlineCall;
	}

	public String getUinfoStr() {
		return uinfoStr;
	}


	public void setUinfoStr(String uinfoStr) {
		this.uinfoStr = uinfoStr;
	}


	public CUserInfo getUinfo() {
		return uinfo;
	}

	/**
	 * Parses uinfoStr anew, drops showNoticeUrl and htmlQuit, and adds authInfo and clientId,
	 * writing empty strings for missing values. It returns null when parsing throws JSONException,
	 * for example while uinfoStr is still empty.
	 */
	public JSONObject getUinfoJson()
	{
		JSONTokener jsonParser = new JSONTokener(uinfoStr);
		try {
			JSONObject msg = (JSONObject) jsonParser.nextValue();
			
			msg.remove("showNoticeUrl");
			msg.remove("htmlQuit");
			
			
			JSONObject u = new JSONObject();
			
			if (CValid.IsValidString(AlriTra.AUTHOR_CODE))
			{
				u.put("authcode", AlriTra.AUTHOR_CODE);
			}
			else
			{
				u.put("authcode", "");
			}
			
			// A UID of 0 is written as an empty string rather than as the number 0.
			if (AlriTra.UID != 0)
			{
				u.put("uid", AlriTra.UID);
			}
			else
			{
				u.put("uid", "");
			}
			
			if (CValid.IsValidString(uinfo.getUdata().getEmail()))
			{
				u.put("account", uinfo.getUdata().getEmail());
			}
			else
			{
				u.put("account", "");
			}
			
			// authInfo is stored as a string, so consumers see escaped JSON such as
			// {"authcode":"","uid":"","account":""} nested inside the outer object.
			msg.put("authInfo", u.toString());
			
			if (CValid.IsValidString(AlriTra.CLIENT_ID))
			{
				msg.put("clientId", AlriTra.CLIENT_ID);
			}
			else
			{
				msg.put("clientId", "");
			}
			
			return msg;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	public void setUinfo(CUserInfo uinfo) {
		this.uinfo = uinfo;
	}

	public Gson getGson() {
		return gson;
	}

	public void setGson(Gson gson) {
		this.gson = gson;
	}



	public static void setIns(CGameDataMgr ins) {
		CGameDataMgr.ins = ins;
	}



	public class CMsg
	{
		String cmd;
		String result;
		public String getCmd() {
			return cmd;
		}
		public void setCmd(String cmd) {
			this.cmd = cmd;
		}
		public String getResult() {
			return result;
		}
		public void setResult(String result) {
			this.result = result;
		}
	}
	
	/**
	 * Null observers are ignored; an observer added twice is notified twice, and each RemoveOb
	 * call removes one occurrence.
	 */
	public void AddOb(OnGameDataUpdate call)
	{
		if (call != null)
		{
			obs.add(call);
		}
	}
	
	public void RemoveOb(OnGameDataUpdate call)
	{
		if (call != null)
		{
			obs.remove(call);
		}
	}
	
	/**
	 * Expects an object with a cmd string; other cmd values are ignored, and any parse error is
	 * printed and swallowed.
	 */
	public void AddData(String s)
	{
		try {
			JSONTokener jsonParser = new JSONTokener(s);
			JSONObject msg = (JSONObject) jsonParser.nextValue();
			
			String cmd = msg.getString("cmd");
			
			if (cmd.equals("user_info") || cmd.equals("set_user"))
			{
				uinfoStr = msg.getString("result");
				
				// A result that fails CValid.IsValidString leaves uinfo unchanged, even though
				// uinfoStr already holds the new text.
				if (CValid.IsValidString(uinfoStr))
				{
					try {
						uinfo = gson.fromJson(uinfoStr, CUserInfo.class);
						// Observers run after uinfo is replaced, so OnUpdate handlers can read the
						// new data through getUinfo. Because one catch wraps the whole loop, an
						// observer that throws stops the ones after it.
						int nSize = obs.size();
						
						for (int n = 0; n < nSize; n ++)
						{
							obs.get(n).OnUpdate(CUserInfo.cmd);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}


					
					try {
						// gbInit is static, so this UI-thread post happens at most once per
						// process, even if the instance is replaced through setIns.
						if (gbInit == false)
						{
							
							CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {
								  @Override
								  public void run() {
								  }
								});
							
							gbInit = true;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}

			}
			else if (cmd.equals("prod_delivery"))
			{
				//发货通知
				String info = msg.getJSONObject("result").getString("info");
				// The result object must carry an info string, which is passed on with code 0.
				PayCallWrapper.getInstance().purchaseFinish(0,info);
			}
			else if(cmd.equals("room_online_info"))
			{
			 	// This branch reads params, not result. A missing params throws and is caught
			 	// below, and nothing is forwarded until setOnlineCall has registered a listener.
			 	JSONObject result = msg.getJSONObject("params");
			 	if(result != null && onlineCall != null)
			 	{
			 		onlineCall.Online(result);
			 	}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	

}
