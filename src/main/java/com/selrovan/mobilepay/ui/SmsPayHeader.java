/*
 * Header bar of the pay dialog: a small icon beside a title label on a grey band. The icon is
 * decoded from a plain PNG asset, not through NinePatchLoader. A failure to open that asset is
 * only logged and leaves the icon slot without a background.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovan.mobilepay.util.DensityUtils;

import java.io.IOException;

final class SmsPayHeader extends LinearLayout {
	final PayDialogLayout owner;
	
	private ImageView icon;
	private TextView titleView;
	
	public SmsPayHeader(PayDialogLayout owner, Context context) {
		super(context);
		this.owner = owner;
		
		this.setGravity(Gravity.LEFT | Gravity.CENTER);
		this.setOrientation(HORIZONTAL);
		
		icon = new ImageView(context);
		titleView = new TextView(context);
		
		// Only IOException from opening the asset is caught; other failures propagate out of the
		// constructor.
		try {
			Drawable drawable = Drawable.
					createFromStream(context.getAssets().open("ms_sms_card_icon.png"), "ms_sms_card_icon.png");
			icon.setBackgroundDrawable(drawable);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		titleView.setText("短信支付");
		titleView.setTextColor(0xff5d5d5d);
		
		// The icon gets a fixed 29×20-dip slot with 9 dip on each side, so the title always starts
		// at the same offset from the left edge.
		LinearLayout.LayoutParams lParams =
			new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 29),
			DensityUtils.dipToPx(context, 20));
		
		lParams.rightMargin = DensityUtils.dipToPx(context, 9);
		lParams.leftMargin = DensityUtils.dipToPx(context, 9);
		
		addView(icon, lParams);
		
		lParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		
		addView(titleView, lParams);
		this.setBackgroundColor(0xffeaeaea);
	}
	
}
