package com.alritra.gamecenter.android.third;

import android.util.Log;

import com.unipay.unipay_sdk.UniPay;

/**
 * Requires ChinaUnicom._act to be set, because the result is posted to its UI thread.
 */
class UnipayResult implements UniPay.UniPayCallBack {

	@Override
	public void PayResult(final int resultCode,final String msg) {
		ChinaUnicom._act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only result code 9 is logged as success; every other code is logged with its
				// message.
				if (resultCode == 9) {
					Log.i("chinaUnicom","success_sms");
				} else{
					Log.i("chinaUnicom",resultCode+"  faild_sms:"+msg);
				}
			}
		});
	}
}
