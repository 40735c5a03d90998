/*
 * Main-window operations that CWndBridge forwards one by one: launch callbacks, layout, handler,
 * activity, background state and class names.
 */
package com.alritra.game.main;

import android.os.Handler;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public interface IMainWndOp
{
	void appFinishLaunching();

	void resourceFinishLaunching();

	RelativeLayout getRelativeLayout();

	String getLocalClassName();

	Handler getHandler();

	Cocos2dxActivity getMainActivity();

	boolean isBackGround();

	String getClassName();
}
