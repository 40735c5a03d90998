package com.unipay.unipay_sdk;

import android.app.Activity;

import com.unipay.beans.GameBaseBean;
import com.unipay.beans.PayValueBean;

/**
 * Stand-in for the closed China Unicom pay SDK: only the members the app calls. Billing answers
 * failed (code 2, naming the product code and name it was given) unless a test sets paid (code 9).
 */
public class UniPay {
	public static boolean paid = false;
	private static UniPay ins = null;
	private GameBaseBean game = null;

	public interface UniPayCallBack {
		void PayResult(int resultCode, String msg);
	}

	public static UniPay getInstance() {
		if (ins == null)
			ins = new UniPay();
		return ins;
	}

	public void init(Activity act, GameBaseBean bean) {
		game = bean;
	}

	public void setPaySelected(boolean sms, boolean other) {
	}

	public void pay(Activity act, PayValueBean bean, UniPayCallBack callBack) {
		if (paid && game != null)
			callBack.PayResult(9, bean.orderId);
		else
			callBack.PayResult(2, "unpaid " + bean.payCodeThird + " " + bean.goodsName);
	}
}
