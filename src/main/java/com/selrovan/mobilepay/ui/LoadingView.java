/*
 * Loading screen for the dialog body: a vertical, centered container with one LoadingRow. Callers
 * change the row's label text through setMessage.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.selrovan.mobilepay.util.DensityUtils;

final public class LoadingView extends LinearLayout {

	private Context context;
	private LoadingRow progressRow;

	private int pendingCount = 0;

	public LoadingView(Context context) {
		super(context);

		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		progressRow = new LoadingRow(this, context);
		// The label color is set here, not in LoadingRow, because the row exposes its text view.
		progressRow.messageView.setTextColor(0xff5d5d5d);

		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.bottomMargin = DensityUtils.dipToPx(context, 14);

		addView(progressRow, lParams);
	}
	
	/**
	 * Only the label changes; the spinner is left as it is.
	 */
	public final void setMessage(String message) {
		progressRow.messageView.setText(message);
	}

}
