/*
 * payBySms ignores confirm and pays exactly as pay does.
 */
package cn.egame.terminal.egameforonlinegame;

import android.app.Activity;

/**
 * Stand-in for the closed China Telecom Egame fee SDK: only the members the app calls. Billing
 * answers cancelled unless a test sets paid.
 */
public class EgameFee {
	public static boolean paid = false;

	public static void pay(Activity act, int money, String orderId, EgameFeeResultListener l) {
		if (paid)
			l.egameFeeSucceed(orderId, money, "paid");
		else
			l.egameFeeCancel();
	}

	public static void payBySms(Activity act, int money, String orderId, boolean confirm, EgameFeeResultListener l) {
		pay(act, money, orderId, l);
	}
}
