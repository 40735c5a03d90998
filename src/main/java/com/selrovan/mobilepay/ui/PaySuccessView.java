/*
 * Completion screen for the dialog body: a centered message that takes the spare height above one
 * 163×35-dip confirm button. The button's nine-patch background comes from NinePatchLoader, and
 * the caller supplies its action through setConfirmListener.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovan.mobilepay.util.DensityUtils;
import com.selrovan.mobilepay.util.NinePatchLoader;

final public class PaySuccessView extends LinearLayout {
	
	private TextView messageView;
	private Button confirmButton;
	
	@SuppressWarnings("deprecation")
	public PaySuccessView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		
		messageView = new TextView(context);
		confirmButton = new Button(context);
		
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(0xff5d5d5d);
		messageView.setText("支付完成!");
		
		// If the asset cannot be loaded, the error is only logged and the button keeps its default
		// background.
		try {
		Drawable confirmDraw = NinePatchLoader.loadNinePatch(context, "ms_bt_enter.9.png");
		confirmButton.setBackgroundDrawable(confirmDraw);
		} catch (Exception e) {
		  e.printStackTrace();
		}
		
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setText("确认");
		
		
		// Zero height with weight 1 lets the message absorb all height above the fixed-size
		// button.
		LinearLayout.LayoutParams lParams = 
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		
		lParams.weight = 1;
		addView(messageView, lParams);
		
		// The button keeps a fixed width and is centered horizontally by the container's gravity.
		lParams = 
			new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 163), 
					DensityUtils.dipToPx(context, 35));
		
		addView(confirmButton, lParams);
		
	}
	
	public final void setConfirmListener(View.OnClickListener l) {
		confirmButton.setOnClickListener(l);
	}
	
}
