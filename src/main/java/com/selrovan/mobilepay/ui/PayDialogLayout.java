/*
 * Root content view of PayDialog that wraps one PayDialogFrame. Callers size the frame with
 * setContentSize and put a single screen in its body with setContent.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class PayDialogLayout extends LinearLayout {
	
	private PayDialogFrame frame;
	
	public PayDialogLayout(Context context) {
		super(context);
		
		frame = new PayDialogFrame(this, context);
		
		addView(frame);
	}
	
	/**
	 * The values go straight into LayoutParams, so they are pixels or the
	 * MATCH_PARENT/WRAP_CONTENT constants. Each call replaces any earlier size.
	 */
	public final void setContentSize(int width, int height) {
		LinearLayout.LayoutParams lParams =
			new LinearLayout.LayoutParams(width, height);
		
		this.frame.setLayoutParams(lParams);
	}
	
	/**
	 * Clears the body first, so it only ever holds one view.
	 */
	public final void setContent(View view) {
		this.frame.body.removeAllViews();
		
		// The new view fills the body in both directions.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.frame.body.addView(view, lParams);
	}
	
}
