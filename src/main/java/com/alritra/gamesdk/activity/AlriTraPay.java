/*
 * Holds one order's fields, read from a Bundle's string extras. init overwrites all six and leaves
 * null where a key is missing; clearData resets them.
 */
package com.alritra.gamesdk.activity;

import android.os.Bundle;

/** The order a pay screen works on. */
public class AlriTraPay {
	public String _payPlatform = null;
	public String _orderId = null;
	public String _price = null;
	public String _goodsName = null;
	public String _buttonId = null;
	public String _payType = null;

	/**
	 * A null bundle throws here.
	 */
	public void init(Bundle bundle) {
		_payPlatform = bundle.getString("payPlatform");
		_orderId = bundle.getString("orderId");
		_price = bundle.getString("price");
		_goodsName = bundle.getString("goodsName");
		_buttonId = bundle.getString("buttonId");
		_payType = bundle.getString("payType");
	}

	public void clearData() {
		_payPlatform = _orderId = _price = _goodsName = _buttonId = _payType = null;
	}
}
