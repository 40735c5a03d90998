/*
 * Broadcast receiver that handles push events and taps on the notifications it posts. Intents with
 * the click or delete action, which showNotification itself builds, report feedback through
 * TYPushManager using the attached "tymsg" string, and a click also launches the app. Other
 * intents are dispatched on the bundle's integer "action". 10001 acknowledges the message and
 * parses its payload as JSON, and 10002 stores the client id as the push token. Parsed messages of
 * type 0 are reported as received and shown as a system notification whose tap and dismiss intents
 * come back to this receiver.
 */
package com.alritra.gamesdk.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.alritra.gamesdk.util.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TYGetuiPushReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		SDKLog.d("push","TYGetuiPushReceiver action="+intent.getAction());
		// 获取广播消息
		Bundle bundle = intent.getExtras();
		// Intents without extras are ignored entirely, including the click and delete actions.
		if(bundle!=null){
			SDKLog.d("push","TYGetuiPushReceiver action="+bundle.getInt("action")+";bundle="+bundle.toString());
			Log.d("push","TYGetuiPushReceiver action="+bundle.getInt("action"));
			if(intent.getAction().equals("com.alritra.sdk.NOTIFICATION_CLICK")){
				//用户点击通知
				String tymsg = bundle.getString("tymsg");
				startApp(context,tymsg);
			}else if(intent.getAction().equals("com.alritra.sdk.NOTIFICATION_DELETE")){
				//用户删除通知
				String tymsg = bundle.getString("tymsg");
				TYPushManager.feedback(context, tymsg, TYPushManager.ACTION_DELETE);
			}else{
				// Action values other than 10001 and 10002 fall to default and are dropped.
				switch (bundle.getInt("action")) {
				case 10001:
					// 获取透传数据
					byte[] payload = bundle.getByteArray("payload");
					
					// taskid and messageid identify the message for sendFeedbackMessage. That call
					// runs before the payload null check, so the acknowledgement goes out even
					// when no payload arrived, and its boolean result is only logged.
					String taskid = bundle.getString("taskid");
					String messageid = bundle.getString("messageid");
					
					// 第三方回执调用接口
					boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);	
					SDKLog.d("push","第三方回执接口调用" + (result ? "成功" : "失败"));
					Log.i("push","第三方回执接口调用" + (result ? "成功" : "失败"));
					
					if (payload != null) {
						// Decodes the bytes with the platform default charset. The text must be a
						// JSON object with type, title and description, or onReceiveCommonMessage
						// drops it.
						String data = new String(payload);
						SDKLog.d("push","Payload:" + data);
						onReceiveCommonMessage(context,data);
					}
	
					break;
					
				case 10002:
					// 获取ClientID(CID)
					String cid = bundle.getString("clientid");
					// The client id is saved as the push token with an empty channel id. When the
					// id differs from the stored token, savePushToken also clears the saved user
					// id.
					SDKLog.d("push","clientid is ====>"+cid);
					Log.i("push","clientid is ====>"+cid);
					//保存cid
					TYPushManager.savePushToken(context, cid,"");
					break;
	
					
				default:
					break;
				}
			}
		}	
	}
	
    private void onReceiveCommonMessage(Context context, String message) {
    	SDKLog.d("push","onReceiveCommonMessage");
    	
    	try {
			// getInt and getString throw JSONException when type, title or description is missing.
			// The catch below then drops the whole message, while custom_content is optional and
			// tymsg stays null without it.
			JSONObject jsonret = new JSONObject(message);
			int type = jsonret.getInt("type");
			String title = jsonret.getString("title");
			String description = jsonret.getString("description");
			JSONObject tymsg = null;
			if(jsonret.has("custom_content")){
				tymsg = jsonret.getJSONObject("custom_content");
			}
	    	SDKLog.d("push","onReceiveCommonMessage type="+type);
			// Example: a payload with type 0 becomes a visible notification, and any other type,
			// such as 1, is passed to onReceiveMessage instead.
			if(type==0){
				//通知
				// 根据类型执行不同的操作
	            onReceiveNotification(context,title,description,tymsg);
			}else{
				onReceiveMessage(context,title,description,tymsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	

       }

    private void onReceiveMessage(Context context, String title, String description,JSONObject tymsg) {

    }

    /**
     * Receipt is reported before the notification is shown. Without custom_content an empty string
     * is passed to feedback.
     */
    private void onReceiveNotification(Context context, String title, String description,JSONObject tymsg) {
    	TYPushManager.feedback(context, tymsg != null ? tymsg.toString() : "", TYPushManager.ACTION_RECEIVE);
		showNotification(context,title,description,tymsg);
    }
	
	/**
	 * 显示通知
	 * @param context
	 */
	private void showNotification(Context context, String title, String description,JSONObject tymsg) {
              	SDKLog.d("push","showNotification");
		NotificationManager notiManager = (NotificationManager) (context
				.getSystemService(Context.NOTIFICATION_SERVICE));
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Without package info there is no icon to use, so nothing is posted.
		if (packInfo == null) {
			return;
		}
	    	SDKLog.d("push","packageName="+packInfo.applicationInfo.packageName);
		//添加通知
		String tymsg_str = tymsg != null ? tymsg.toString() : "";
		Notification pushNotification = new Notification();
		pushNotification.icon = packInfo.applicationInfo.icon;
		// FLAG_AUTO_CANCEL makes the notification disappear once the user taps it.
		pushNotification.flags = Notification.FLAG_AUTO_CANCEL;
		pushNotification.tickerText = description;
		pushNotification.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE;// 默认声音、振动
		pushNotification.when = System.currentTimeMillis();// 发送时间为当前
		// The click and delete intents are limited to this package by setPackage and carry the
		// same tymsg string. They return to onReceive as the click or delete action.
		Intent intentClick = new Intent("com.alritra.sdk.NOTIFICATION_CLICK");
		intentClick.setPackage(context.getPackageName());
		intentClick.putExtra("tymsg", tymsg_str);
		// Both PendingIntents use request code 0 but differ in action, so they stay distinct.
		// FLAG_UPDATE_CURRENT makes an existing one take the latest tymsg extra.
		PendingIntent contentIntentClick = PendingIntent.getBroadcast(context,0, intentClick ,PendingIntent.FLAG_UPDATE_CURRENT);
		Intent intentDelete = new Intent("com.alritra.sdk.NOTIFICATION_DELETE");
		intentDelete.setPackage(context.getPackageName());
		intentDelete.putExtra("tymsg", tymsg_str);
		PendingIntent contentIntentDelete = PendingIntent.getBroadcast(context,0, intentDelete ,PendingIntent.FLAG_UPDATE_CURRENT);
		pushNotification.deleteIntent = contentIntentDelete;
		
		pushNotification.setLatestEventInfo(context, title,
				description, contentIntentClick);
		// The fixed id 1001 means each new push notification replaces the one before it instead of
		// stacking.
		notiManager.notify(1001, pushNotification);

	}
	
	/**
	 * 开启Activity
	 * 
	 * @param context
	 * @param pushNotification
	 */
	private void startNotificationForActivity(Context context,
			Notification pushNotification, String title, String description) {
	    	SDKLog.d("push","startNotificationForActivity");
		NotificationManager notiManager = (NotificationManager) (context
				.getSystemService(Context.NOTIFICATION_SERVICE));
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}

		Intent notificationIntent = packageManager
				.getLaunchIntentForPackage(packInfo.applicationInfo.packageName);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		pushNotification.setLatestEventInfo(context, title,
				description, pendingIntent);
		notiManager.notify(1001, pushNotification);
	}
	
	private void startApp(Context context,String tymsg){
		SDKLog.d("push","startApp="+tymsg);
		TYPushManager.feedback(context, tymsg, TYPushManager.ACTION_CLICK);
			//启动游戏
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packInfo != null) {
			// The click is reported first, then the launcher activity starts in a new task.
			// SINGLE_TOP reuses the top activity if it is already that one. The tymsg extra lets
			// TYPushManager.onEnterApp report the enter event.
			Intent notificationIntent = packageManager
					.getLaunchIntentForPackage(packInfo.applicationInfo.packageName);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notificationIntent.putExtra("tymsg", tymsg);
			context.startActivity(notificationIntent);
		}
			

	}

}
