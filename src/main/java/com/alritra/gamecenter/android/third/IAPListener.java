package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * 移动MM计费回调. 带Activity的(ChinaMobile)成功时通知游戏服务器, 失败时提示;
 * 无参的(WeakChinaMobile)初始化成功时置WeakChinaMobile.isinit, 计费只记录, 结果由服务器的订单查询得到.
 */
public class IAPListener implements OnPurchaseListener {
	private final Activity _act;

	public IAPListener(Activity act) {
		_act = act;
	}

	public IAPListener() {
		_act = null;
	}

	@Override
	public void onInitFinish(int code) {
		Log.d("IAPListener", "init finish, status code = " + code);
		if (_act == null && code == Purchase.BILLING_OK)
			WeakChinaMobile.isinit = true;
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d("IAPListener", "billing finish, status code = " + code);
		if (_act == null)
			return;
		if (code == Purchase.BILLING_OK)
			ThirdSDKConfig.clientCallBack(_act, ChinaMobile.getOrderID(), 1,
					ChinaMobile.getSecretKey(), ChinaMobile.getUrl());
		else
			ThirdSDKConfig.toastShow(_act, "抱歉，支付失败！");
	}
}
