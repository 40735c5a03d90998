/*
 * Singleton that loads the native dizhu library and serves as the Java side of it. Callers can
 * fetch the shared wrapper instances by slash-separated class names through getObject and query
 * device and config strings through getCString. A BroadcastReceiver pushes battery levels to
 * native code. nativeCrashed opens a crash-report activity and then kills the process.
 */
package com.alritra.game.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alritra.appmgr.CPackageConfig;
import com.alritra.game.SNS.SNSWrapper;
import com.alritra.game.SNS.ShareWrapper;
import com.alritra.game.pay.PayCallWrapper;
import com.alritra.game.tools.CNetState;
import com.alritra.game.tools.CToast;
import com.alritra.game.web.WebWrapper;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.http.pic.ImageWrapper;
import com.alritra.log.Log;
import com.alritra.phonetype.CPhoneType;
import com.alritra.recorder.RecorderWrapper;
import com.alritra.recorder.VibrateWrapper;
import com.alritra.ssl.connect.SocketWrapper;

/**
 * CGameInit
 * @usage :Game Init
 */
public class CGameInit
{
	static String TAG = "CGameInit";

	static CGameInit ins;

	// load the native game library
	static
	{
		// Runs when the class is first loaded, so the native methods below are bound before any
		// instance exists.
		System.loadLibrary("dizhu");
		ins = null;
	}

	/**
	 * Battery monitor
	 */
	public BroadcastReceiver batteryActionReceiver = new BroadcastReceiver() {  
        // Reads the level and scale extras, defaulting to 0 and 100, and forwards both unchanged
        // to native code; for example, level 45 of scale 100 arrives as 45 and 100.
        @Override  
        public void onReceive(Context context, Intent intent) {  
        	int current = intent.getIntExtra("level", 0);// /获得当前电量  
        	int total = intent.getIntExtra("scale", 100);// 获得总电量  
        	Log.i(TAG, "Receive battery changed:"+current+"&&"+total);
        	setBatteryInfo(current, total);
        }  
	};
	
	/**
	 * Pay
	 */
	 PayCallWrapper pay = new PayCallWrapper();
	 
	 
	 /**
	  * These instances are created once with the singleton and returned by getObject, so every
	  * lookup of the same name shares one object.
	  */
	 CToast toast = new CToast();
	 
	 WebWrapper web = new WebWrapper();
	 
	 ImageWrapper image = new ImageWrapper();
	 
	 SocketWrapper socket = new SocketWrapper();

	 CNetState net = new CNetState();

	 RecorderWrapper record = new RecorderWrapper();
	
	 /**
	  * VibrateWrapper is taken from its own singleton rather than created here.
	  */
	 VibrateWrapper mVibrate = VibrateWrapper.getIns();
	
	 
	
	/**
	 * getObject reads the wrapper fields through ins, so getIns must have run before any such
	 * lookup.
	 */
	public static CGameInit getIns()
	{
		if (ins == null)
		{
			ins = new CGameInit();
		}

		return ins;
	}

	private CGameInit()
	{
		
	}
	
	/**
	 * init common method
	 */
	public void Init()
	{
	}
	
	/**
	 * Native entry points implemented in the dizhu library; setBatteryInfo is fed by the receiver
	 * above.
	 */
	private native void setSystemTime(int l);
	
	private native void setBatteryInfo(int current,int total);
	
	
	/**
	 * Starts NativeCrashHandler in a new task with the dump path as the Dump extra, then kills its
	 * own process. The context comes from CAppBridge, so SetCall must already have been made.
	 */
	void nativeCrashed(String dumpPath)
	{
		Log.d(TAG, "nativeCrash process");
		
		Intent intent = new Intent(CAppBridge.getins().getContext(),
				NativeCrashHandler.class);
		intent.putExtra("Dump", dumpPath);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		CAppBridge.getins().getContext().startActivity(intent);

		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}

	/**
	 * getCString
	 */
	
	public String getCString(String cmd)
	{			
		// Maps a key to a device or config string. Unknown keys return "error", and "model" falls
		// back to IPHONE5S when Build.MODEL is empty.
		Log.d(TAG,"getCString"+" "+cmd);
		String ret = "error";
		

		if (cmd.equals("clientId"))
		{
			ret = CPackageConfig.client;
		}
		else if (cmd.equals("phoneNumber"))
		{
			ret = CPhoneType.GetPhoneNum();
		}
		else if (cmd.equals("phoneType"))
		{
			ret = AlriTra.PHONE_TYPE;
		}
		else if (cmd.equals("model"))
				
		{
			ret = android.os.Build.MODEL;
			if (ret.equals(""))
			{
				ret = "IPHONE5S";
			}
		}
			
		return ret;
	}
	
	
	
	/* 
	 * getObject
	 */
	public static  Object getObject(String className)
	{
		// Compares className against fixed slash-separated names and returns the matching shared
		// instance. SNSWrapper and ShareWrapper come from their own getInstance methods, and an
		// unknown name logs an error and yields null.
		Object refOb = null;
		Log.d(TAG,"CLASS Name is "+ className);
		
		if(className.equals("com/alritra/recorder/RecorderWrapper"))
		{
			Log.d(TAG,"Get CLASS Ins of RecorderWrapper");
			refOb = ins.record;
		}
		else if(className.equals("com/alritra/game/main/CGameInit"))
		{
			Log.d(TAG,"Get CLASS Ins of CGameInit");
			refOb = ins;
		}
		else if(className.equals("com/alritra/game/pay/PayCallWrapper"))
		{
			Log.d(TAG,"Get CLASS Ins of PayCallWrapper");
			refOb = ins.pay;
		}
		else if(className.equals("com/alritra/game/SNS/SNSWrapper"))
		{
			refOb = SNSWrapper.getInstance();
		}
		else if(className.equals("com/alritra/game/tools/CToast"))
		{
			refOb = ins.toast;
		}
		else if(className.equals("com/alritra/game/web/WebWrapper"))
		{
			refOb = ins.web;
		}
		else if(className.equals("com/alritra/http/pic/ImageWrapper"))
		{
			refOb = ins.image;
		}
		else if(className.equals("com/alritra/game/SNS/ShareWrapper"))
		{
			refOb = ShareWrapper.getInstance();
		}
		else if(className.equals("com/alritra/ssl/connect/SocketWrapper"))
		{
			refOb = ins.socket;
		}
		else if(className.equals("com/alritra/game/tools/CNetState"))
		{
			refOb = ins.net;
		}
		else if(className.equals("com/alritra/recorder/VibrateWrapper"))
		{
			refOb = ins.mVibrate;
		}
		else
		{
			Log.e(TAG, "GetObject Err!!!!! No such object - "+className);
			Log.d(TAG, null);
		}

		return refOb;
	}
	
	
	



}
