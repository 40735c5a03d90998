/*
 * Confirmation screen for the dialog body, with a fixed prompt stacked above a PayConfirmButtons
 * row. The prompt takes all spare height through a zero-height weighted slot, which keeps the
 * buttons at the bottom. Callers attach the confirm and cancel actions through the two setters.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

final public class PayConfirmView extends LinearLayout {
	
	private PayConfirmMessage message;
	private PayConfirmButtons buttons;
	
	public PayConfirmView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		message = new PayConfirmMessage(this, context);
		buttons = new PayConfirmButtons(this, context);
		
		message.messageView.setTextColor(0xff5d5d5d);
		message.messageView.setText("您将通过短信支付,确定支付么?");
		
		LinearLayout.LayoutParams lParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
			lParams.weight = 1f;
		addView(message, lParams);
		
		lParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(buttons, lParams);
		
	}
	
	/**
	 * Delegates straight to the child row's button; calling again replaces the previous listener.
	 */
	public final void setConfirmListener(View.OnClickListener l) {
		this.buttons.confirmButton.setOnClickListener(l);
	}
	
	public final void setCancelListener(View.OnClickListener l) {
		this.buttons.cancelButton.setOnClickListener(l);
	}
	
}
