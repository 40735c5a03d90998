/*
 * Centering wrapper for the single confirmation text, whose color and content PayConfirmView sets
 * through the package-private messageView field.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PayConfirmMessage extends LinearLayout {
	final PayConfirmView owner;
	
	TextView messageView;
	
	public PayConfirmMessage(PayConfirmView owner, Context context) {
		super(context);
		this.owner = owner;
		
		setGravity(Gravity.CENTER);
		
		messageView = new TextView(context);
		LinearLayout.LayoutParams lParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		
		addView(messageView, lParams);
		
	}
	
}
