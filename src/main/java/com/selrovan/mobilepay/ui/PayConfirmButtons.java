/*
 * Horizontal pair of buttons for PayConfirmView: a confirm button with white text and a cancel
 * button, each 119×35 dip and 33 dip apart. The backgrounds are the same nine-patch assets the
 * network-error buttons use, loaded by NinePatchLoader. PayConfirmView attaches the click
 * listeners.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selrovan.mobilepay.util.DensityUtils;
import com.selrovan.mobilepay.util.NinePatchLoader;

final class PayConfirmButtons extends LinearLayout {
	final PayConfirmView owner;
	
	Button confirmButton;
	Button cancelButton;
	
	@SuppressWarnings("deprecation")
	public PayConfirmButtons(PayConfirmView owner, Context context) {
		super(context);
		this.owner = owner;
		setGravity(Gravity.CENTER);
		setOrientation(HORIZONTAL);
		
		confirmButton = new Button(context);
		cancelButton = new Button(context);
		
		confirmButton.setText("快速支付");
		cancelButton.setText("取消支付");
		
		confirmButton.setTextColor(Color.WHITE);
		cancelButton.setTextColor(0xff5d5d5d);
		
		// Both drawables load before either is applied, so any failure leaves both buttons on
		// default backgrounds. The exception is only logged.
		try {
			Drawable confirmDraw =
					NinePatchLoader.loadNinePatch(context, "ms_bt_enter.9.png");
			
			Drawable cancelDraw =
					NinePatchLoader.loadNinePatch(context, "ms_bt_cancel.9.png");
			
			confirmButton.setBackgroundDrawable(confirmDraw);
			cancelButton.setBackgroundDrawable(cancelDraw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LinearLayout.LayoutParams lParams =
				new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 119),
					DensityUtils.dipToPx(context, 35));
			// Only the confirm button carries this margin, which makes the gap between the two.
			lParams.rightMargin = DensityUtils.dipToPx(context, 33);
		addView(confirmButton, lParams);
		
		lParams =
				new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 119),
				DensityUtils.dipToPx(context, 35));
		addView(cancelButton, lParams);
		
	}
	
}
