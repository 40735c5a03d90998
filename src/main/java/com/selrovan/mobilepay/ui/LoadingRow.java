/*
 * Horizontal row for LoadingView that centers a text label followed by a spinning ProgressBar.
 * Both children are public so the owner can style and update them directly.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrovan.mobilepay.util.DensityUtils;

final class LoadingRow extends LinearLayout {
	final LoadingView owner;
	
	public TextView messageView;
	public ProgressBar progressBar;
	
	public LoadingRow(LoadingView owner, Context context) {
		super(context);
		this.owner = owner;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		
		messageView = new TextView(context);
		progressBar = new ProgressBar(context);
		
		LinearLayout.LayoutParams layoutParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		
		addView(messageView, layoutParams);
		
		// A fresh LayoutParams object keeps the spinner's 35-dip square size and its margin from
		// altering the params already given to the label.
		layoutParams =
			new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 35),
			DensityUtils.dipToPx(context, 35));
		
		layoutParams.leftMargin = DensityUtils.dipToPx(context, 7);
		addView(progressBar, layoutParams);
		
	}
	
}
