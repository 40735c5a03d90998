/*
 * Pays by SMS and, unlike the other classes here, reports itself as a real SDK. thirdSDKPay reads
 * the price, goods name, SMS body and target number from the pay response. It then shows a
 * confirmation dialog on the UI thread and sends the SMS only if the user presses OK. pay sends a
 * message at once, with the order id appended, and then calls AlriTra.oneKeyMobileBind. Both need
 * init to have set _act.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.util.Util;

import org.json.JSONObject;

public class ZhuoWang {

	private static Activity _act = null;
	
	public static boolean isRealSDK() {
		return true;
	}
	
    public static void init(Activity act){
    	_act = act;
    }
    
    public static void thirdSDKPay(AlriTraResponse tyr) {
    	try {
    		String result = tyr.getResult();
    		JSONObject jsonObject = new JSONObject(result);
    		JSONObject jo = jsonObject.getJSONObject("result");
    		final JSONObject payData = jo.getJSONObject("payData");
    		// optString gives an empty string for a missing field, so a response without charge
    		// still shows the dialog, with a blank price.
    		final String price = jo.optString("charge");
    		final String payCode = payData.optString("msgOrderCode");
    		final String phoneNum = payData.optString("orderPhone");
    		final String orderChannel = payData.optString("orderChannel");
    		final String goodsName = jo.optString("goodsName");
    		
    		_act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	AlertDialog.Builder builder = new AlertDialog.Builder(_act);
                	builder.setMessage("尊敬的用户，点击确认即同意购买" + goodsName + "，\n信息费"
                			+ price + "元，需发送1条短信，" + price + "元/条（不含通信费）。\n客服电话：4001234567。确认购买？");
                	builder.setTitle("提示");
                	builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	Log.d("ThirdPay", "zhuowang pay sms is = " + payCode);
                            Util.sendSMS(_act, payCode, phoneNum);
                        }
                    });
                	builder.setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            });
    		
    	} catch (Exception e) {
    		e.printStackTrace();
    		Log.i("ThirdSDK", "ZhuoWang mdo json exception");
    	}
    }
    
    public static void pay(String msg, String num, String orderId) {
		// For msg "A1" and orderId "42" the SMS text is "A1,42".
		String sm = msg + "," + orderId;
		Log.d("ThirdPay", "zhuowang pay sms is = " + sm);
        Util.sendSMS(_act, sm, num);
        AlriTra.oneKeyMobileBind();
    } 

}
