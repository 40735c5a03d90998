package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritra.R;
import com.alritra.gamesdk.api.AlriTra;

/** The card pay screen (com.alritra.cardPay): one card's face value, number and password. */
public class AlriTraCardPayScreen extends AlriTraActivity {

	public AlriTraCardPayScreen(Activity act) {
		super(act);
		AlriTra.payAct = (AlriTraMainActivity) act;
		Bundle extras = act.getIntent().getExtras();
		AlriTraPay pay = new AlriTraPay();
		pay.init(extras);
		AlriTraCardPay cardPay = new AlriTraCardPay(pay);
		cardPay.setConfigPos(extras.getInt("configPos"));
		act.setContentView(cardForm(act, cardPay, this));
	}

	/** The card's face values (each fills the amount), its number and password fields, and the pay button. */
	public static LinearLayout cardForm(Context ctx, AlriTraCardPay cardPay, AlriTraActivity screen) {
		AlriTraDiamond.payScreen = screen;
		LinearLayout form = new LinearLayout(ctx);
		form.setOrientation(LinearLayout.VERTICAL);
		TextView name = new TextView(ctx);
		name.setText(cardPay.payConfig[0]);
		form.addView(name);
		final EditText amount = field(ctx, AlriTraCardPay.CARD_AMOUNT, "面额", InputType.TYPE_CLASS_NUMBER);
		LinearLayout values = new LinearLayout(ctx);
		for (final String value : cardPay.payConfig[1].split(",")) {
			Button b = new Button(ctx);
			b.setId(AlriTraCardPay.PRICE_BUTTON);
			b.setText(value + "元");
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					amount.setText(value);
				}
			});
			values.addView(b);
		}
		form.addView(values);
		form.addView(amount);
		form.addView(field(ctx, AlriTraCardPay.CARD_NUMBER, "卡号", InputType.TYPE_CLASS_NUMBER));
		form.addView(field(ctx, AlriTraCardPay.CARD_PASSWD, "密码", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD));
		Button ok = new Button(ctx);
		ok.setId(R.id.gamesdk_pay_ok);
		ok.setText("确认支付");
		ok.setOnClickListener(cardPay.cardPayListener(screen));
		form.addView(ok);
		return form;
	}

	static EditText field(Context ctx, int id, String hint, int inputType) {
		EditText e = new EditText(ctx);
		e.setId(id);
		e.setHint(hint);
		e.setInputType(inputType);
		return e;
	}
}
