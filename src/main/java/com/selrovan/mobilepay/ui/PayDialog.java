/*
 * Dialog shell that installs a PayDialogLayout as its content and forwards size and body changes
 * to it. It swallows Back and Search key presses, so those keys cannot dismiss it.
 */
package com.selrovan.mobilepay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

public final class PayDialog extends Dialog {
	
	private PayDialogLayout layout;
	
	public PayDialog(Activity context) {
		super(context);
		
		layout = new PayDialogLayout(context);
		setContentView(layout);
	}
	
	public final void setContentSize(int width, int height) {
		layout.setContentSize(width, height);
	}
	
	public final void setInnerView(View innerView) {
		layout.setContent(innerView);
	}
	
	/**
	 * Returning true marks the key as handled, so the Dialog's default handling never runs for
	 * these two keys.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
}
