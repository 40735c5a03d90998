/*
 * Reads the push app id, secret and key from the application's manifest meta-data into a single
 * shared instance, then initializes the com.igexin PushManager with the application context. Only
 * appid is logged. Initialization still runs when the meta-data is absent or the package lookup
 * fails; the fields then keep their earlier values.
 */
package com.alritra.gamesdk.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.igexin.sdk.PushManager;

public class GetuiPush {
	
	private static GetuiPush ins=null;
	private String appkey="";//你的应用程序APPKEY
	private String appsecret="";//你的应用程序APPSECRET
	private String appid="";//你的应用程序ID
	
	public static GetuiPush getInstance(){
		if(ins==null){
			ins = new GetuiPush();
		}
		return ins;
	}
	
	public void startPushService(Context appContext) {
		// 从AndroidManifest的meta-data中读取AppId,AppKey,AppSecret
        Context context = appContext.getApplicationContext();
        String pkgName = context.getPackageName();
        ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(pkgName,
			        PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				appid = appInfo.metaData.getString("PUSH_APPID");
	            appsecret = appInfo.metaData.getString("PUSH_APPSECRET");
	            // PUSH_APPKEY is read as a generic value and converted with toString, so a numeric
	            // manifest value still yields a string. A missing key gives null instead of
	            // throwing.
	            appkey = (appInfo.metaData.get("PUSH_APPKEY") != null) ? appInfo.metaData.get(
	            		"PUSH_APPKEY").toString() : null;
	        }
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
        Log.d("getui push", "initializing sdk...");
        Log.i("appInfo","appid===>"+appid);
        PushManager.getInstance().initialize(context);
		
	}
	
}
