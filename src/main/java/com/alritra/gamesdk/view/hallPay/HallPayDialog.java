/*
 * Builds an AlertDialog for one AlriTraPay: a price line, one button per card row from
 * AlriTraPayConfig, and a form area below them. The buttons and the initial choice all go through
 * showCard. showCard sets the config position on one shared AlriTraCardPay and replaces the form
 * with that card's form. The dialog is registered with AlriTra.setCurrentDialog before it is
 * returned, and the caller must show it.
 */
package com.alritra.gamesdk.view.hallPay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritra.R;
import com.alritra.gamesdk.activity.AlriTraActivity;
import com.alritra.gamesdk.activity.AlriTraCardPay;
import com.alritra.gamesdk.activity.AlriTraCardPayScreen;
import com.alritra.gamesdk.activity.AlriTraPay;
import com.alritra.gamesdk.activity.AlriTraPayConfig;
import com.alritra.gamesdk.api.AlriTra;

/** The hall's pay dialog for one order: the cards, the chosen card's form, and cancel. */
public class HallPayDialog {
	public static class Builder {
		private final Activity act;
		private String negativeText;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Activity act) {
			this.act = act;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		/** The card of the last charge category is chosen first (else the first card). */
		public Dialog create(AlriTraPay pay, String chargeCategory) {
			// Each row supplies [0], the button text, and [2], the charge category compared below.
			final String[][] cards = AlriTraPayConfig.getPayConfig(pay._payPlatform);
			final AlriTraCardPay cardPay = new AlriTraCardPay(pay);
			LinearLayout root = new LinearLayout(act);
			root.setOrientation(LinearLayout.VERTICAL);
			TextView price = new TextView(act);
			price.setText(pay._price + "元");
			root.addView(price);
			final LinearLayout form = new LinearLayout(act);
			// the card pay looks its fields up in the form
			final AlriTraActivity screen = new AlriTraActivity(act) {
				public View findViewById(int id) {
					return form.findViewById(id);
				}
			};
			int chosen = 0;
			for (int i = 0; i < cards.length; i++) {
				// Copied to a final local so each listener keeps its own index.
				final int pos = i;
				Button card = new Button(act);
				// All card buttons share one id, so the id cannot tell the cards apart.
				card.setId(R.id.gamesdk_pay_card);
				card.setText(cards[i][0]);
				card.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						showCard(form, cardPay, pos, screen);
					}
				});
				root.addView(card);
				// There is no break, so a later match overrides an earlier one; for example, if
				// rows 1 and 3 both match, 3 is chosen. With no match, chosen stays 0.
				if (cards[i][2].equals(chargeCategory)) {
					chosen = i;
				}
			}
			root.addView(form);
			showCard(form, cardPay, chosen, screen);
			Dialog dialog = new AlertDialog.Builder(act)
					.setTitle(pay._goodsName)
					.setView(root)
					.setNegativeButton(negativeText == null || negativeText.length() == 0 ? act.getString(android.R.string.cancel) : negativeText, negativeListener)
					.create();
			AlriTra.setCurrentDialog(dialog);
			return dialog;
		}

		void showCard(LinearLayout form, AlriTraCardPay cardPay, int pos, AlriTraActivity screen) {
			cardPay.setConfigPos(pos);
			// The old form is removed first, so only one card's fields are ever present.
			form.removeAllViews();
			form.addView(AlriTraCardPayScreen.cardForm(act, cardPay, screen));
		}
	}
}
