/*
 * Bottom strip of the pay dialog holding one right-aligned text link. The view handles its own
 * clicks, and a tap sends an ACTION_VIEW intent for a fixed web address, so the system picks the
 * handler. The owner reference is stored but not read in this class.
 */
package com.selrovan.mobilepay.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AboutPayView extends LinearLayout implements View.OnClickListener {
	final PayDialogLayout owner;
	Context context;
	
	TextView linkView;
	
	public AboutPayView(PayDialogLayout owner, Context context) {
		super(context);
		this.owner = owner;
		this.context = context;
		
		this.setBackgroundColor(0xfff9f9f9);
		this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		
		linkView = new TextView(context);
		LinearLayout.LayoutParams lParams =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(linkView, lParams);
		
		linkView.setText("关于移动支付>>   ");
		linkView.setTextColor(0xff0574a2);
		linkView.setOnClickListener(this);
	}
	
	@Override
	public final void onClick(View v) {
		Intent it = new Intent();
		it.setAction(Intent.ACTION_VIEW);
		// The context comes from the Activity given to PayDialog, passed down through
		// PayDialogLayout and PayDialogFrame, so it can start an activity directly.
		it.setData(Uri.parse("http://203.0.113.10:8002/usersdk/pay/"));
		context.startActivity(it);
		
	}
	
}
