/*
 * Vertical frame of the pay dialog: a 39-dip header, a one-pixel divider, a body that takes the
 * remaining height and a 43-dip footer link. PayDialogLayout reads the body field to swap content
 * and sizes the whole frame from outside.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.mobilepay.util.DensityUtils;

final class PayDialogFrame extends LinearLayout {
	final PayDialogLayout owner;
	
	SmsPayHeader header;
	View divider;
	PayDialogBody body;
	AboutPayView footer;
	
	public PayDialogFrame(PayDialogLayout owner, Context context) {
		super(context);
		this.owner = owner;
		setOrientation(LinearLayout.VERTICAL);
		
		header = new SmsPayHeader(owner, context);
		divider = new View(context);
		body = new PayDialogBody(owner, context);
		footer = new AboutPayView(owner, context);
		
		divider.setBackgroundColor(0xffbfbfbf);
		LinearLayout.LayoutParams lParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			DensityUtils.dipToPx(context, 39));
		addView(header, lParams);
		
		// The divider height is 1 raw pixel, not dip, so it stays one pixel thick at every screen
		// density.
		lParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		
		addView(divider, lParams);
		// Zero height with weight 1 gives the body whatever the fixed header, divider and footer
		// leave.
		lParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		lParams.weight = 1f;
		
		addView(body, lParams);
		lParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			DensityUtils.dipToPx(context, 43));
		
		addView(footer, lParams);
		
		this.setBackgroundColor(0xfff9f9f9);
	}
	
}
