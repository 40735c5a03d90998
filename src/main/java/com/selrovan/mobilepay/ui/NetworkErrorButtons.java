/*
 * Horizontal pair of buttons for NetworkErrorView: a retry button with white text and a cancel
 * button, each 92×35 dip. Their nine-patch backgrounds are read from assets by NinePatchLoader.
 * The buttons are package-private so NetworkErrorView can attach click listeners; none are set
 * here.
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

final class NetworkErrorButtons extends LinearLayout {
	final NetworkErrorView owner;
	
	Button retryButton;
	Button cancelButton;
	
	@SuppressWarnings("deprecation")
	public NetworkErrorButtons(NetworkErrorView owner, Context context) {
		super(context);
		this.owner = owner;
		
		setGravity(Gravity.CENTER);
		setOrientation(HORIZONTAL);
		retryButton = new Button(context);
		cancelButton = new Button(context);
		
		retryButton.setText("重试");
		cancelButton.setText("取消");
		
		retryButton.setTextColor(Color.WHITE);
		cancelButton.setTextColor(0xff5d5d5d);
		
        // Both drawables load before either is applied, so a failure on the second leaves both
        // buttons on default backgrounds. The exception is only logged, so construction still
        // succeeds.
        try {
        Drawable retryDraw =
            NinePatchLoader.loadNinePatch(context, "ms_bt_enter.9.png");
        
        Drawable cancelDraw =
            NinePatchLoader.loadNinePatch(context, "ms_bt_cancel.9.png");
        
        retryButton.setBackgroundDrawable(retryDraw);
        cancelButton.setBackgroundDrawable(cancelDraw);
        } catch (Exception e) {
          e.printStackTrace();
        }
        
        LinearLayout.LayoutParams lParams =
          new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 92),
          DensityUtils.dipToPx(context, 35));
        // Only the retry button carries this right margin, which forms the 43-dip gap between the
        // two buttons.
        lParams.rightMargin = DensityUtils.dipToPx(context, 43);
        addView(retryButton, lParams);
        
        // A new params object keeps the cancel button free of that margin.
        lParams =
          new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 92),
          DensityUtils.dipToPx(context, 35));
        addView(cancelButton, lParams);
		
	}
	
}
