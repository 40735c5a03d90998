/*
 * Creates and removes a home-screen launcher shortcut for the class of the given context by
 * broadcasting the launcher install and uninstall intents. It records in a private "shortcut"
 * preference whether an install was sent. hasShortCut reads that record and, when it is false,
 * broadcasts an uninstall first.
 */
package com.alritra.game.main;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;
import com.alritra.libs.res.ResReflect;

public class CShortCut {
	static final String TAG = CShortCut.class.getName();
	Context context;
	SharedPreferences config;
	static final String CONFIG = "shortcut";
	static final String ITEM = "short";
	
	
	public CShortCut(Context context){
		this.context = context;
		config = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
	}

	public boolean hasShortCut(){
		// The flag defaults to false, so on a fresh install this sends an uninstall broadcast for
		// a shortcut with this name before returning false.
		boolean hasShortcut = config.getBoolean(ITEM, false);
		if(!hasShortcut){
			delShortCut();
		}
		return hasShortcut;
	}
	
	@SuppressLint("CommitPrefEdits")
	public void addShortCut(){
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

		String title = GetStringFromIR.Get("app_name");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		shortcut.putExtra("duplicate", false);//是否允许重复创建
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// The shortcut launches the exact class of context, so the context passed in must be the
		// activity to open.
		intent.setClassName(context, context.getClass().getName());
		Log.i(TAG, "class name is " + context.getClass().getName());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

		// The icon is looked up through ResReflect by the drawable name "icon".
		int resId = ResReflect.getIns().getDrawable("icon");
		Intent.ShortcutIconResource res = Intent.ShortcutIconResource.fromContext(context, resId);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, res);

		context.sendBroadcast(shortcut);
		
		// The flag is set right after the broadcast, whether or not the launcher acted on it;
		// commit writes synchronously.
		SharedPreferences.Editor edit = config.edit();
		edit.putBoolean(ITEM, true);
		edit.commit();
	}
	
	public void delShortCut(){

		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		String title;

		title = GetStringFromIR.Get("app_name");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		String appClass = context.getClass().getName();
		// The uninstall must match the install's name and target component for the launcher to
		// find the shortcut, so both are rebuilt the same way here.
		ComponentName comp = new ComponentName(context.getPackageName(), appClass);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				new Intent(Intent.ACTION_MAIN).setComponent(comp));
		context.sendBroadcast(shortcut);

	}
	
}
