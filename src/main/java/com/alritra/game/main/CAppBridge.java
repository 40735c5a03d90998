/*
 * Process-wide singleton that hands out the Android Context of whatever IAppContextOb was
 * registered through SetCall, so getContext is only usable after that registration.
 */
package com.alritra.game.main;

import android.content.Context;
import android.util.Log;

public class CAppBridge
{
	static String TAG = CAppBridge.class.getSimpleName();
	
	static CAppBridge ins = null;
	
	IAppContextOb m_ob = null;
	
	public static CAppBridge getins()
	{
		if (ins == null)
		{
			ins = new CAppBridge();
		}
		
		return ins;
	}
	
	public void SetCall(IAppContextOb ob)
	{
		m_ob = ob;
	}
	
	public Context getContext()
	{
		if (m_ob == null)
		{
			Log.e(TAG, "PLEASE init m_ob IN the APP first START!!!!!!!!!!!");
		}
		
		return m_ob.getContext();
	}

}
