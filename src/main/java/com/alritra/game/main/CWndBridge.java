/*
 * Forwards window operations through one process-wide instance to whatever IMainWndOp was
 * registered with SetCall, so other code can reach the main activity without holding it.
 */
package com.alritra.game.main;

import android.os.Handler;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CWndBridge
{
	static CWndBridge ins;
	static String TAG = CWndBridge.class.getSimpleName();

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static CWndBridge getins()
	{
		if (ins == null)
		{
			ins = new CWndBridge();
		}
		return ins;
	}

	/**
	 * Every forwarding method dereferences this, so SetCall must run first or they throw
	 * NullPointerException.
	 */
	IMainWndOp call;

	public void SetCall(IMainWndOp call)
	{
		this.call = call;
	}

	public void appFinishLaunching()
	{
		call.appFinishLaunching();
	}

	public void resourceFinishLaunching()
	{
		call.resourceFinishLaunching();
	}

	public RelativeLayout getRelativeLayout()
	{
		return call.getRelativeLayout();
	}

	public String getLocalClassName()
	{
		return call.getLocalClassName();
	}

	public Handler getHandler()
	{
		return call.getHandler();
	}

	public Cocos2dxActivity getMainActivity()
	{
		return call.getMainActivity();
	}

	public boolean isBackGround()
	{
		return call.isBackGround();
	}

	public String getClassName()
	{
		return call.getClassName();
	}

}
