/*
 * Builds explicit intents that open screens in the app whose package is MDKMomo.MomoPackageName.
 * Each intent carries the caller's package name plus the app key, secret and token from the shared
 * MDKAuthentication. Each method first checks the installed app's versionCode and throws
 * MDKSupportException when the app is too old. A missing app also fails, because getMomoVersion
 * then returns -1. The caller must start the returned intent; nothing is launched here.
 */
package com.talvetra.gamesdk.api;

import android.content.Context;
import android.content.Intent;

import com.talvetra.gamesdk.bean.MDKAuthentication;
import com.talvetra.gamesdk.exception.MDKSupportException;

public class MDKLaunch{
	
	/**
	 * 编辑资料
	 */
	public Intent getEditProfileActivityIntent(Context context) throws MDKSupportException{
		// The edit screen needs only MomoMinVersion, through isSupportGameSDK, which is the lowest
		// of the three gates in this class.
		if(!MDKMomo.defaultMDKMomo().isSupportGameSDK(context)){throw new MDKSupportException();}
		
		Intent intent = new Intent(MDKIntentKey.EDITPROFILE_ACTION);
		// setPackage makes the intent explicit, so only that one package can receive the action.
		intent.setPackage(MDKMomo.MomoPackageName);
		intent.putExtra(MDKIntentKey.PACKAGENAME, context.getPackageName());
		intent.putExtra(MDKIntentKey.APPID, MDKAuthentication.defaultAuthentication().getAppkey());
		intent.putExtra(MDKIntentKey.APPSECRET, MDKAuthentication.defaultAuthentication().getAppSecriet());
		// The token is read when the intent is built. An intent kept until after a new login still
		// carries the earlier token.
		intent.putExtra(MDKIntentKey.TOKEN, MDKAuthentication.defaultAuthentication().getToken());
		return intent;
	}
	
	public Intent getFeedbackActivityIntent(Context context) throws MDKSupportException{
		// Feedback requires versionCode 80 or higher, a stricter check than isSupportGameSDK.
		if(MDKMomo.defaultMDKMomo().getMomoVersion(context)<80){throw new MDKSupportException();}
		
		Intent intent = new Intent(MDKIntentKey.FEEDBACK_ACTION);
		intent.setPackage(MDKMomo.MomoPackageName);
		intent.putExtra(MDKIntentKey.PACKAGENAME, context.getPackageName());
		intent.putExtra(MDKIntentKey.APPID, MDKAuthentication.defaultAuthentication().getAppkey());
		intent.putExtra(MDKIntentKey.APPSECRET, MDKAuthentication.defaultAuthentication().getAppSecriet());
		intent.putExtra(MDKIntentKey.TOKEN, MDKAuthentication.defaultAuthentication().getToken());
		return intent;
	}
	
	public Intent getMomobaActivityIntent(Context context) throws MDKSupportException{
		// This screen requires versionCode 98 or higher, the strictest gate here.
		if(MDKMomo.defaultMDKMomo().getMomoVersion(context)<98){throw new MDKSupportException();}
		
		Intent intent = new Intent(MDKIntentKey.TIEBA_ACTION);
		intent.setPackage(MDKMomo.MomoPackageName);
		intent.putExtra(MDKIntentKey.PACKAGENAME, context.getPackageName());
		intent.putExtra(MDKIntentKey.APPID, MDKAuthentication.defaultAuthentication().getAppkey());
		intent.putExtra(MDKIntentKey.APPSECRET, MDKAuthentication.defaultAuthentication().getAppSecriet());
		intent.putExtra(MDKIntentKey.TOKEN, MDKAuthentication.defaultAuthentication().getToken());
		return intent;
	}
	
}
