/*
 * Empty container that PayDialogFrame places between divider and footer, and that PayDialogLayout
 * fills with one content view.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.widget.LinearLayout;

final class PayDialogBody extends LinearLayout {
	final PayDialogLayout owner;
	
	public PayDialogBody(PayDialogLayout owner, Context context) {
		super(context);
		this.owner = owner;
	}
	
}
