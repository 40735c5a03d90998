/*
 * Intercepts JSON commands whose cmd starts with "jcall" so that they are handled in Java instead
 * of being sent over the network. process returns true for any such command. For jcall_finish and
 * jcall_netgame it reports the end of the game to the single OnC2JavaCmd listener set through
 * SetCall.
 */
package com.alritra.ssl.connect;

import com.alritra.log.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CLocalCmdProcess {
	static CLocalCmdProcess ins;
	public static CLocalCmdProcess getins(){
		if(ins==null){
			ins=new CLocalCmdProcess();
		}
		return ins;
	}
	static String TAG="CLocalCmdProcess";
	OnC2JavaCmd call;
	public void SetCall(OnC2JavaCmd call){
		this.call=call;
	}
	//是否是本地命令，如果不是，返回false
	public boolean process(String str){
		boolean blocal=false;
		try {
			JSONTokener jsonParser=new JSONTokener(str);
			// A top-level value that is not a JSON object throws ClassCastException, which is
			// caught below, so the text is treated as not local.
			JSONObject msg=(JSONObject) jsonParser.nextValue();
			
			if(msg==null){
				blocal=false;
			}else{
				if(!msg.has("cmd")){
					blocal=false;
				}else{
					String cmd=msg.getString("cmd");
					
					if(cmd.startsWith("jcall")){
						// Other "jcall" commands are still claimed as local and are dropped
						// without any action.
						blocal=true;
						Log.d(TAG, "local cmd - "+cmd);
						if(cmd.equals("jcall_finish")){
							JSONObject result=msg.getJSONObject("result");
							parseCmd(result);
						}else if(cmd.equals("jcall_netgame")){
							if(call!=null){
								call.OnGameOver(OnC2JavaCmd.GAMETONET, null,null);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return blocal;
	}
	
	void parseCmd( JSONObject json){
		// Missing keys keep these defaults, so a result of {} reports reason 0 with null URLs.
		int nReason=0;
		String url=null;
		String jiuji_url = null;

		try {
			if(json.has("reason")){
				nReason=json.getInt("reason");
			}
			if(json.has("html")){
				url=json.getString("html");
			}
			if(json.has("html_jiuji")){
				jiuji_url = json.getString("html_jiuji");
				Log.d(TAG, "jiuji is "+jiuji_url);
			}
			Log.i(TAG, "before call finish.");
			if(call!=null){
				Log.i(TAG, "call finish");
				call.OnGameOver(nReason, url, jiuji_url);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
