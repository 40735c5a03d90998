/*
 * Error screen for the dialog body: a centered message that fills the spare height above a
 * NetworkErrorButtons row. Callers supply retry and cancel behaviour through the two listener
 * setters and may replace the default text with setMessage.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final public class NetworkErrorView extends LinearLayout {
	
	private TextView messageView;
	private NetworkErrorButtons buttons;
	
	public NetworkErrorView(Context context) {
		super(context);
		
		this.setOrientation(LinearLayout.VERTICAL);
		
		messageView = new TextView(context);
		buttons = new NetworkErrorButtons(this, context);
		
		messageView.setText("网络请求失败,请检查您的网络");
		messageView.setTextColor(0xff5d5d5d);
		
		messageView.setGravity(Gravity.CENTER);
		
		
		// Zero height with weight 1 makes the message take whatever height the button row leaves,
		// which pins the buttons to the bottom.
		LinearLayout.LayoutParams lParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		
		lParams.weight = 1;
		addView(messageView, lParams);
		
		lParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(buttons, lParams);
		
	}
	
	/**
	 * Reaches into the child row's package-private button; a later call replaces the earlier
	 * listener, and null clears it.
	 */
	public final void setRetryListener(View.OnClickListener l) {
		this.buttons.retryButton.setOnClickListener(l);
	}
	
	public final void setMessage(String message) {
		this.messageView.setText(message);
	}
	
	public final void setCancelListener(View.OnClickListener l) {
		this.buttons.cancelButton.setOnClickListener(l);
	}
	
}
