/*
 * Handles commands for the "login" module sent from the web page. PageInit replies with the stored
 * user, CloseWindow closes the page, and LoginDone saves the auth result, persists the account and
 * reports completion. When the command names a JavaScript callback, a javascript: URL is built and
 * handed to call.OnCall. The callFunc and callBack fields are reset on entry and again after use.
 */
package com.alritra.jscall;

import com.alritra.game.tools.CValid;
import android.util.Log;

import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraLoginObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCmdLoginProcessor extends SDKCmdProcessor {
	public static JSONObject jargs = null;
	public static JSONObject juser = null;
	static String TAG = "sdklogin";
	static String module = "login";
	
	@Override
	public boolean process(SDKJSCmd c, SDKOnJSCmdCall call) {
		callFunc = null;
		callBack = null;
		JSONObject callParam = null;
		boolean bret = false;
		// Assumes module is non-null; SDKCmdMgr only forwards commands whose module passed its
		// check.
		if( c.getModule().equals(module ) )
		{
			Log.d(TAG, "login processor exec and cmd is "+c.getCmd() );
			callFunc = c.getCallback();
			SDKJSCmdParams param = new SDKJSCmdParams(c.getCmd());
			
			if( param!=null )
			{
				Log.i( TAG, "login! action = "+param.getAction() );
				if( param.getAction().equals("PageInit") )
				{
					JSONObject o = new JSONObject();
					try {
						// Putting a null juser drops the key, so the reply is then {}.
						o.put("user", juser );
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callParam = o;
					Log.d( TAG, "call back param is " + callParam );
				}
				else if( param.getAction().equals("CloseWindow") )
				{
					call.OnClose();
				}
				else
				{
					Log.i("sdk", "LoginOther action...");
					if( param.getAction().equals("LoginDone") )
					{
						try{
							JSONObject jparams = param.getParams();
							// This local juser shadows the static field, which stays unchanged.
							JSONObject juser = jparams.getJSONObject("user");
							JSONObject jresult = juser.getJSONObject("result");
							JSONObject jauth = new JSONObject();
							jauth.put("result", jresult);
							// Only the result object is kept, wrapped as {"result": ...}.
							AlriTra.LOGIN_AUTH_INFO = jauth.toString();
							
							// Persist the account to app storage and to the app's own external storage; a
							// failed write does not stop the login
							JSONObject jaccount = new JSONObject();
							// A missing userEmail or password throws JSONException, which skips
							// the rest of LoginDone, including onComplete.
							jaccount.put("mail", jresult.getString("userEmail"));
							// Account files are written only when the email is non-empty.
							if(!jresult.getString("userEmail").equals("")) try {
								jaccount.put("md5Pass", jresult.getString("password"));
								String data_path = AlriTra.CONTEXT.getApplicationContext().getFilesDir().getAbsolutePath();
								File file = new File(data_path,"alritra_account");
								file.createNewFile();
								FileOutputStream out = new FileOutputStream(file);
								out.write(jaccount.toString().getBytes());
								out.close();
								
								Log.i("aaa", "file: " + file.getAbsolutePath());
								
								
								// The second copy goes under <external files
								// dir>/alritra.com/<package name>/. Plain mkdir is enough because
								// each parent is created first.
								File sd = new File(
										AlriTra.CONTEXT.getExternalFilesDir(null), "alritra.com");
								Log.i("aaa", "file: " + sd.getAbsolutePath());
								if (!sd.exists()) {
									sd.mkdir();
								}
								File sd_package = new File(sd.getAbsolutePath(), AlriTra.CONTEXT.getApplicationContext().getPackageName());
								Log.i("aaa", "file: " + sd_package.getAbsolutePath());
								if (!sd_package.exists()) {
									sd_package.mkdir();
								}
								File sd_file = new File(sd_package.getAbsoluteFile(), "alritra_account");
								sd_file.createNewFile();
								Log.i("aaa", "file: " + sd_file.getAbsolutePath());
								sd_file.createNewFile();
								FileOutputStream out1 = new FileOutputStream(sd_file);
								out1.write(jaccount.toString().getBytes());
								out1.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							
			        		// Reports code 0 and the full user JSON to the listener, then
			        		// dismisses the login object.
			        		AlriTra.LOGIN_LISTENER.onComplete(0, "", juser.toString());
			        		AlriTraLoginObject.INSTANCE.dismiss();
			        		
						}catch(JSONException e){
							e.printStackTrace();
						}
					}
					
				}
			}
			// The reply reuses the command as its own answer: action becomes the callback name,
			// params become the reply data, and the callback is cleared.
			if( CValid.IsValidString(callFunc) )
			{
				if( callParam!=null )
				{
					param.setAction( callFunc );
					param.setParams( callParam );
					c.setCmd( param.toJSONObject() );
					c.setCallback("");		
					String cmdJson = c.toJsonObject().toString();
					// Backslashes are doubled first and quotes escaped second, so the JSON
					// survives inside a single-quoted JavaScript string; a\b'c becomes a\\b\'c. In
					// the reverse order, the backslash added before each quote would be doubled
					// too.
					if( cmdJson!=null ) cmdJson = cmdJson.replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'");					
					Log.d(TAG, "whole callparam is "+cmdJson );
					callBack = "javascript:myglobal.nativeCallJs('"+cmdJson+"')";
				}
				else
					callBack = "javascript:myglobal.nativeCallJs()";
				Log.d( TAG, "call back is " + callBack );
				call.OnCall(callBack);
				callFunc = null;
				callBack = null;
			}
			// Any command for this module counts as handled, whatever its action, so SDKCmdMgr
			// stops looking.
			bret = true;
		}
		return bret;
	}

}
