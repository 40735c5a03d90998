/*
 * Chooses a payment path and runs it on the main activity's UI thread. pay sends nType 1 to
 * thirdPay when a third-party SDK is configured and able to pay, and sends everything else to
 * payByAlritraSdk. If thirdPay gets a failure answer, it offers a dialog that retries the same
 * order through payByAlritraSdk. Cancel-type answers from the AlriTra SDK go to native code
 * through purchaseCancled. purchaseFinish posts the final result to AlriTraPurchaseObject.
 */
package com.alritra.game.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alritra.game.main.CWndBridge;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraPurchaseObject;
import com.alritra.log.Log;

/**
 * Routes payments to a third-party SDK or the AlriTra SDK. All SDK calls are made on the main
 * activity's UI thread.
 */
public class PayCallWrapper {
	private static final String TAG = "PayCallWrapper"; 
	private static String m_UUID_OrderId;
	private static PayCallWrapper instance = null;
	public PayCallWrapper()
	{
	}
	/**
	 * Creates the shared instance on first use and returns that same one afterwards.
	 */
	public static PayCallWrapper getInstance()
	{
		if ( instance == null ) instance = new PayCallWrapper();
		return instance;
	}
	
	/**
	   *充值调用接口
	   *@param nType       = 1 时，若配置了第三方支付则走第三方支付，否则走TuYoo支付
	*/
	public void pay(int nType, String orderId, String price, String id, String orderName, String orderDesc, String orderPic)
	{
		// Only nType 1 may use the third-party path. Every other value goes straight to the AlriTra
		// SDK.
		if(1 == nType)
		{
			if (ThirdSDKConfig.isThirdSDK && ThirdSDKConfig.thirdPaySDK.isPay())
			{
				// price must be an integer string such as "600". A value like "6.00" throws
				// NumberFormatException before any SDK call.
				thirdPay(orderId, Integer.parseInt(price), id, orderName, orderDesc, orderPic);
				return;
			}
			else
			{
				Log.i("thirdPay", "没走第三方支付");
			}
		}
		payByAlritraSdk(orderId, Integer.parseInt(price), orderName, orderDesc, orderPic);
	}
	
	/**
	   *通过TuYoo SDK支付，用户取消时通知原生层
	*/
	public void payByAlritraSdk(String orderId, int price, String name, String desc, String picUrl)
	{
		// The parameters are copied into final locals so the anonymous Runnable and listener can
		// capture them.
		final String f_orderId = orderId;
		final int f_price = price;
			final String f_name = name;
			final String f_desc = desc;
			final String f_picUrl = picUrl;
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

					// The order details are set first, and the purchase starts within the same
					// UI-thread task.
					AlriTra.setOrder(f_orderId, String.valueOf(f_price), f_name, f_desc, f_picUrl);
					// The second argument is built from the current time, not from orderId, so it
					// differs on every call.
					AlriTra.doPurchase(CWndBridge.getins().getMainActivity(), "my_app_order_"+System.currentTimeMillis(), false , new AlriTra.PurchaseListener(){
						@Override
						public void onComplete(int responseCode,String responseInfo)
						{
							Log.i("Pay", responseInfo);
							// Only these four answers count as a cancel. Any other answer is just
							// logged.
							if (responseInfo.equals("onBackPressed")||
								responseInfo.equals("doClose")||
								responseInfo.equals("onInstallAli")||
								responseInfo.equals("onInstallAliCancel"))
							{
								// PayCallWrapper.this is needed to reach the outer instance's
								// native method from inside the nested anonymous classes.
								PayCallWrapper.this.purchaseCancled();								
							}
							
						}
					});
			}
		});
	}
	
	/**
	   *通过第三方支付，失败时询问是否改用TuYoo支付
	*/
	public void thirdPay(String orderId, int price, String prodId, String name, String desc, String picUrl)
	{
		final String f_prodId = prodId;
		final String f_orderId = orderId;
		final int f_price = price;
		final String f_name = name;
		final String f_desc = desc;
		final String f_picUrl = picUrl;
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
				AlriTra.setOrder(f_orderId, String.valueOf(f_price), f_name, f_desc, f_picUrl);
				// Sends the purchase straight to the configured third-party SDK by its name,
				// together with the product id.
				AlriTra.straightPurchase(CWndBridge.getins().getMainActivity(), "my_app_order_"+System.currentTimeMillis(), 
						ThirdSDKConfig.thirdPaySDK.getName(), f_prodId, new AlriTra.PurchaseListener(){
					@Override
					public void onComplete(int responseCode,String responseInfo)
					{
						// Only "yyh_failed" opens the fallback dialog. Other answers are ignored
						// here.
						if (responseInfo.equals("yyh_failed"))
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(CWndBridge.getins().getMainActivity());
							builder.setMessage("短信支付失败，是否启用其他支付方式？");
							
							builder.setTitle("提示");
							
							builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Retries the same order, price and texts through the AlriTra
									// SDK.
									payByAlritraSdk(f_orderId, f_price, f_name, f_desc, f_picUrl);
									dialog.dismiss();
								}
							});
							
							builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
									@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									
								}
							});
							// The dialog is built inside the listener, using the main activity as
							// its context.
							builder.create().show();
						}						
					}
			    });
			}
		});
	}
	/**
	 * 购买结束，在UI线程通知TuYoo
	 * @param error 错误码
	 * @param info  结果信息
	 */
	public void purchaseFinish(final int error,final String info)
	{					
        CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				// The error code and info are passed through unchanged.
				AlriTraPurchaseObject.purchaseFinish(error, info);
			}
        });
	}
	/**
	 * Implemented in native code. Called when a AlriTra purchase is cancelled.
	 */
	private native void purchaseCancled();
}
