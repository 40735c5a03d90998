/*
 * Starts the payment SDK's ContainerActivity from the main activity, passing the order and user
 * details as intent extras. The user id and access token are read from CPayData when pay runs. The
 * SDK keys come from Matrix.
 */
package com.alritra.game.pay;

import android.content.Intent;

import com.garvotor.insdk.activity.ContainerActivity;
import com.garvotor.insdk.matrix.Matrix;
import com.alritra.game.main.CWndBridge;
import com.alritra.log.Log;

public class GarvoTorCall {
	
	private String TAG = "GarvoTorCall";

	public GarvoTorCall()
	{
		Log.d(TAG, "GarvoTorCall create");
	}

	public void pay(String productId, String productName, String price, String appUserName, 
			String appUserId, String uuid_orderId)
	{
		Intent intent = new Intent(CWndBridge.getins().getMainActivity(), ContainerActivity.class);
		// The value 2 is passed through unchanged.
		intent.putExtra("function_code", 2);
		intent.putExtra("product_id", productId);
		intent.putExtra("product_name", productName); 
		// The price is passed on as the caller's string, without parsing.
		intent.putExtra("amount", price);
		
		intent.putExtra("app_key", Matrix.getAppkey());
		intent.putExtra("private_key", Matrix.getPrivatekey());
		
		intent.putExtra("notify_uri", "http://pay.example/notify/360.php");
		intent.putExtra("app_name", "游戏名称");
		intent.putExtra("app_user_name", appUserName);	
		intent.putExtra("app_user_id",  appUserId);
		intent.putExtra("qihoo_user_id", CPayData.getins().getmUserId());
		// The same order id goes into both app_ext_1 and app_order_id.
		intent.putExtra("app_ext_1", uuid_orderId);
		intent.putExtra("access_token", CPayData.getins().getmAccessToken());
		intent.putExtra("app_order_id", uuid_orderId);
		intent.putExtra("rate", "1");
		intent.putExtra("screen_orientation", true);
		CWndBridge.getins().getMainActivity().startActivity(intent);
	}
}
