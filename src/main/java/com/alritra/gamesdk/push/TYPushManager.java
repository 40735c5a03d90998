/*
 * Static coordinator for push delivery. initPushService chooses a provider by probing the
 * classpath, preferring the com.igexin classes over the Baidu ones, and startPushService then
 * starts the chosen one. Token, user id and app version live in the com.alritra.sdk
 * SharedPreferences file. onLoginSuccess submits the stored token when the logged-in user differs
 * from the saved one, and records that user only after a successful response. initPushService must
 * run before startPushService, and startPushService before onLoginSuccess, which reads the context
 * saved there.
 */
package com.alritra.gamesdk.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.baidu.frontia.FrontiaApplication;
import com.alritra.gamesdk.config.AlriTraServer;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamesdk.util.SysUtil;
import com.alritra.gamesdk.util.TYHttpRequest;
import com.alritra.gamesdk.util.TYHttpResponse;
import com.alritra.game.tools.CValid;

import org.json.JSONObject;

public class TYPushManager {
	/**
	 * Set by startPushService. onLoginSuccess and its HTTP callback read it to reach the
	 * preferences.
	 */
	public static Context context;
	public static boolean isPushEnabled = false;
	public static final String ACTION_CLICK = "click";
	public static final String ACTION_ENTER = "enter";
	public static final String ACTION_DELETE = "delete";
	public static final String ACTION_RECEIVE = "receive";
	/**
	 * Replaced in initPushService by the push_server string resource. feedback appends
	 * push/feedback directly, so the value needs a trailing slash.
	 */
	public static String PUSH_SERVER = "http://api.example/";
	private static String pushType;
	private static String PUSH_CONF_FILE = "com.alritra.sdk";
	public static void initPushService(Application application){
		SDKLog.d("push","PushManager.initPushService");
		PUSH_SERVER = application.getString(com.alritra.R.string.push_server);
		checkExistGetuiPush();
		// If both SDKs are present the com.igexin one wins. With neither, isPushEnabled stays
		// false and pushType is empty, so startPushService and onLoginSuccess do nothing.
		if(checkExistGetuiPush()){
			isPushEnabled = true;
			pushType = "getui";
		}else if(checkExistBaiduPush()){
			isPushEnabled = true;
			FrontiaApplication.initFrontiaApplication(application);
			pushType = "baidu";
		}else{
			pushType = "";
		}
		Log.i("pushType","pushType is:"+pushType);
		
	}
	
	private static boolean checkExistBaiduPush(){
		boolean checkResult = false;
		try{
			Class.forName("com.baidu.android.pushservice.PushManager");  
		}catch(ClassNotFoundException e) {
			return checkResult;
		}
		Log.i("BaiduPush","checkExistBaiduPush has called");
		checkResult =true;
		return checkResult;
	}
	
	private static boolean checkExistGetuiPush(){
		boolean checkResult = false;
		try{
			Class.forName("com.igexin.sdk.PushService");  
			checkResult =true;
		}catch(ClassNotFoundException e) {
			Log.i("BaiduPush","checkExistGetuiPush has called");
			checkResult =false;
		}
		
		return checkResult;
	}
	
	public static void startPushService(Context context){
		SDKLog.d("push","PushManager.startPushService.isPushEnabled="+isPushEnabled);
		if(isPushEnabled){
			try{
				TYPushManager.context = context;
				Context appContext = context.getApplicationContext();
				// isPushEnabled is only set together with pushType "getui" or "baidu", so pushType
				// is non-null here. Any exception from starting the SDK is caught and logged.
				if(pushType.equals("baidu")){
					BaiduPush.getInstance().startPushService(appContext);
				}else{
					GetuiPush.getInstance().startPushService(appContext);
					Log.i("startPushService","getuiPush start");
					}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public static void onLoginSuccess(final String userId){
		SDKLog.d("push","onLoginSuccess userId="+userId);
		if(isPushEnabled){
			//判断是否新用户
			String savedUserId = getUserId(context);
			// An empty saved id, as on first run or after savePushToken saw a new token, differs
			// from a real user id, so the token is submitted. After an OK response the id is
			// saved, and later logins by the same user skip the request. With no token yet nothing
			// is saved, so the next login tries again.
			if(!savedUserId.equals(userId)){
				String token = getPushToken(context);
				if(!token.equals("")){
					Bundle parameters = new Bundle();
					parameters.putString("token", token);
					TYHttpRequest.post(AlriTraServer.URL_SUBMIT_TOKEN, parameters, true, new TYHttpRequest.RequestListener(){
						@Override
						public void onComplete(TYHttpResponse responseObj) {
					    	SDKLog.d("push","submit push token response is = " + responseObj.responseStr);
							if(responseObj.isOk()){
								saveUserId(context,userId);
							}
						}
					});
				}
			}
		}
	}
	
	/**
	 * 反馈
	 * @param context
	 * @param customContentString
	 * @param action
	 */
	final static void feedback(Context context,String customContentString, String action) {
		// customContentString must be JSON with a typushid field. A parse failure or missing
		// field, like any other exception here, is only logged. The GET request is sent with a
		// null listener, so its response is ignored.
		if (CValid.IsValidString(customContentString)) {
			try {
				System.loadLibrary("nicai");
				String uid = getUserId(context);
				JSONObject customContent = new JSONObject(customContentString);
				String msgid = customContent.getString("typushid");
				Bundle parameters = new Bundle();
				parameters.putString("action", action);
				parameters.putString("typushid", msgid);
				parameters.putString("uid", uid);
				String url = PUSH_SERVER+"push/feedback";
		    	SDKLog.d("push","feedback " + action + ";typushid="+msgid);
				TYHttpRequest.get(url, parameters, true, null);
			} catch (Exception e) {
		    	SDKLog.d("push","feedback ERROR");
			}
		}
	}
	
	/**
	 * A current app version that differs from the stored one counts as a new install; on first
	 * install the stored value is the empty default. The stored token is then cleared, the
	 * package's .push_sync preferences are wiped, and true is returned. A second call with the
	 * same version returns false.
	 */
	public static boolean checkNeedStartWork(Context context){
		boolean isNewUser = false;
		 SharedPreferences sp = context.getSharedPreferences(PUSH_CONF_FILE, Context.MODE_PRIVATE);
		 String appver = SysUtil.getVersion(context);
		 String appver_last = sp.getString("bd.push.appver", "");
		 if(!appver.equals(appver_last)){
			 //判断为重新安装
			//保存当前版本号
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("bd.push.appver", appver);
			editor.putString("bd.push.token", "");
			editor.commit();
			
			String syncPrefsName = context.getPackageName()+".push_sync";
			SharedPreferences  syncPrefs = context.getSharedPreferences(syncPrefsName,Context.MODE_PRIVATE);
			SharedPreferences.Editor syncEditor = syncPrefs.edit();
			syncEditor.clear();
			syncEditor.commit();

			isNewUser = true;
		 }
		 return isNewUser;
	}
	
	public static void saveUserId(Context context,String uid){
		SharedPreferences sp = context.getSharedPreferences(PUSH_CONF_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("bd.push.tyid", uid);
		editor.commit();
	}
 	
 	public static String getUserId(Context context){
		SharedPreferences sp = context.getSharedPreferences(PUSH_CONF_FILE, Context.MODE_PRIVATE);
 		return sp.getString("bd.push.tyid", "");
 	}
 	
	/**
	 * Saving the token that is already stored leaves the saved user id in place, so no
	 * resubmission happens on the next login.
	 */
	public static void savePushToken(Context context,String token,String channelId){
		SharedPreferences sp = context.getSharedPreferences(PUSH_CONF_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (!getPushToken(context).equals(token)) editor.putString("bd.push.tyid", ""); // a new token is submitted at the next login
		editor.putString("bd.push.token", token);
		Log.i("token","token is :"+token);
		editor.putString("bd.push.ch", channelId);
		editor.commit();
	}

	public static String getPushToken(Context context){
		SharedPreferences sp = context.getSharedPreferences(PUSH_CONF_FILE, Context.MODE_PRIVATE);
		return sp.getString("bd.push.token", "");
	}
	
	public static boolean hasPushToken(Context context){
		return !getPushToken(context).equals("");
	}
	
	/**
	 * Reads the tymsg extra that startApp put on the launch intent and reports the enter event.
	 * Launches without that extra, such as normal app starts, report nothing.
	 */
	public static void onEnterApp(Activity context){
		Intent intent = context.getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle!=null){
			String tymsg = bundle.getString("tymsg");
			if(tymsg!=null){
				//启动事件
				 feedback(context,tymsg,ACTION_ENTER);
			}
		}
		
	}
	

}
