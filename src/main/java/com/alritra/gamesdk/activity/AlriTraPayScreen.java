/*
 * Builds the pay screen in code. It reads the order from the intent extras into an AlriTraPay,
 * shows the order's name and price, and adds one button per card row; a click passes that row's
 * index and the order to AlriTra.payCard. The back key reports the order as cancelled to both the
 * pay server and the purchase listener.
 */
package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritra.R;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.ActionRecord;

/**
 * The built-in pay screen (com.alritra.pay, com.alritra.ddz.pay): the order and the cards it can
 * be paid with; a card opens the card pay screen, the back key cancels the order.
 */
public class AlriTraPayScreen extends AlriTraActivity {
	final AlriTraPay pay = new AlriTraPay();

	public AlriTraPayScreen(Activity act) {
		super(act);
		// AlriTraCardPay closes the screen at the head of the stack when the card is paid
		AlriTra.stackList.add(0, act);
		// getExtras returns null when the intent carries no extras, and init then throws.
		pay.init(act.getIntent().getExtras());
		LinearLayout root = new LinearLayout(act);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView order = new TextView(act);
		// A missing name or price shows as the text "null".
		order.setText(pay._goodsName + "  " + pay._price + "元");
		root.addView(order);
		String[][] cards = AlriTraPayConfig.getPayConfig(pay._payPlatform);
		for (int i = 0; i < cards.length; i++) {
			final int pos = i;
			Button card = new Button(act);
			// All card buttons share one id, so the captured pos, not the id, tells them apart.
			card.setId(R.id.gamesdk_pay_card);
			card.setText(cards[i][0]);
			card.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AlriTra.payCard(pos, pay._payPlatform, pay._orderId, pay._goodsName, pay._buttonId, pay._price, pay._payType);
				}
			});
			root.addView(card);
		}
		act.setContentView(root);
	}

	@Override
	public void onBack() {
		super.onBack();
		AlriTra.canShowPayView = true;
		// cancelType 1 marks this as a cancel by the user.
		ActionRecord.cancelOrder(pay._orderId, pay._payPlatform, "button back cancel", 1);
		if (AlriTra.getPurchaseListener() != null) {
			AlriTra.getPurchaseListener().onCancel("");
		}
	}
}
