/*
 * Wraps the iapppay SDK: init stores the activity, app ID and key and starts the SDK; thirdSDKPay
 * pulls the ware ID, price and platform order ID from a server response; pay builds a signed
 * request and starts payment on the UI thread. threeCardPay instead records the order in AlriTra
 * and hands it to AlriTra.straightPurchase. The static fields are shared by all calls, so init
 * must run before any payment. Payment outcomes are only logged.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Aipay {

	private static Activity _act = null;
	private static String _appID = null;
	private static String _appKey = null;

	public static void init(Activity act, int storedPreference, String appID,
			String appKey) {
		_act = act;
		_appID = appID;
		_appKey = appKey;

		// Any nonzero preference selects mode 1, so 2 and -1 both give 1; only 0 keeps mode 0.
		int mode = (storedPreference == 0) ? 0 : 1;
		SDKApi.init(_act, mode, _appID);

	}

	public static void threeCardPay(String orderId, String price,
			String name, String desc, String picUrl, String prodId,
			AlriTra.PurchaseListener listener) {
		AlriTra.setOrder(orderId, price, name, desc, picUrl);
		// The order number passed on is built from the current time in milliseconds, so two calls
		// in the same millisecond get the same number; the channel tag is always "aibei".
		AlriTra.straightPurchase(_act, "my_app_order_"
				+ System.currentTimeMillis(), "aibei", prodId, listener);
	}
	public static void thirdSDKPay(AlriTraResponse tyr) {
		JSONObject jo;
		try {
			String result = tyr.getResult();
			jo = new JSONObject(result).getJSONObject("result");
			String price = jo.getString("charge");
			JSONObject js = jo.getJSONObject("payData");
			// msgOrderCode becomes the ware ID and charge becomes the price. Both must parse as
			// integers: a NumberFormatException is not caught by the JSONException handler below.
			int index = Integer.valueOf(js.getString("msgOrderCode"));
			String orderPlatformId = jo.getString("orderPlatformId");
			pay(index, Integer.valueOf(price), orderPlatformId);
		} catch (JSONException e) {
			Log.i("aipayJSON", "aipayJSON");
		}
	}
	public static void pay(final int waresid,final int price,final String exorderno) {
		// The request is built and the SDK started on the UI thread, which is why the parameters
		// are final.
		_act.runOnUiThread (new Runnable(){
			public void run(){
				  PayRequest payRequest = new PayRequest();    
				  payRequest.addParam("quantity ", 1); //商品数量
				  payRequest.addParam("appid", _appID);
				  payRequest.addParam("waresid", waresid);//商品ID
				  payRequest.addParam("exorderno",exorderno);//外部订单号
				  payRequest.addParam("price", price);//支付的金额  
			      payRequest.addParam("cpprivateinfo","123456");  //开发者扩展信息
				  // Signs the collected parameters with the app key; startPay receives this
				  // string, not the request object.
				  String paramUrl =  payRequest.genSignedUrlParamString(_appKey);
				  SDKApi.startPay(_act,paramUrl, new IPayResultCallback() {
				  public void onPayResult(int resultCode, String signValue, String resultInfo) {
				  /*支付完成后SDK会在该函数回调支付结果和签名结果，
				    1001 表示支付成功，1003 表示取消支付，其余视为计费失败
				  */
			if ( 1001==resultCode ) {
			    Log.e("xx","signValue = " + signValue );
			    if (signValue == null) { // 为null视为没有签名
				    Log.e("xx","没有签名值，默认采用finish()，请根据需要修改");
			    }
	
			    boolean flag;
			    
				// A null signValue still reaches this check; the branch above only logs it.
				flag = PayRequest.isLegalSign(signValue, _appKey);    // 验签
			    
			     if ( flag ) {//签名合法
		             Log.e("payexample", "合法签名值，支付成功，请添加支付成功后的业务逻辑");
			     } else {
				     Log.e("aiPay", "非法签名值，默认采用finish()，请根据需要修改");
		         }
			  } else if ( 1003 == resultCode ) {
			         	Log.e("aiPay", "取消支付处理，默认采用finish()，请根据需要修改");
			  } else {
					Log.e("aiPay", "计费失败处理，默认采用finish()，请根据需要修改");
			  }
			 }});
			}}) ;
    }   
}
