/*
 * Wraps the SDKApi payment SDK behind static methods. init stores the activity, app id, key and
 * notify URL in static fields, sets the screen orientation and starts SDKApi. thirdSDKPay reads
 * the ware id, the price in hundredths and the order id from a server response and passes them to
 * pay. pay builds a signed request on the UI thread, starts the SDK payment and shows a toast for
 * the result. init must run before either payment method, since both rely on the stored fields.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.mpay.ifmgr.IPayResultCallback;
import com.lenovo.mpay.ifmgr.SDKApi;
import com.lenovo.mpay.tools.PayRequest;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Lenovo {
	
	/**
	 * Shared by pay and its result callback; it stays null until init runs, so calling pay first
	 * throws NullPointerException at act.runOnUiThread.
	 */
	private static Activity act = null;
	private static String notifyurl = null;
	private static String appid = null;
	private static String appkey = null;

	private static void _init(Activity activity, int storedPreference, String _appid, String _appkey,String _notifyurl) {
		act = activity;
		appid = _appid;
		appkey = _appkey;
		notifyurl = _notifyurl;
		// A value of 0 selects landscape and any other value selects portrait; the same value is
		// also passed to SDKApi.init.
		if(storedPreference == 0){
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		SDKApi.init(act, storedPreference,appid);
    }

    public static void init(Activity activity, int storedPreference, String _appid, String _appkey){
    	// With no notify URL given, an empty string is stored, and pay still sends it as the
    	// notifyurl parameter.
    	_init(activity, storedPreference, _appid, _appkey, "");
    }
    
    public static void init(Activity activity, int storedPreference, String _appid, String _appkey, String _notifyurl){
    	_init(activity, storedPreference, _appid, _appkey, _notifyurl);
    }

    public static void thirdSDKPay(AlriTraResponse tyr) {

        try {
            String result = tyr.getResult();
            // Expects result.charge, result.payData.msgOrderCode and result.orderPlatformId; a
            // missing key throws JSONException, which is only logged, so no payment starts.
            JSONObject jsonObjects = new JSONObject(result)
                    .getJSONObject("result");

            final String price=jsonObjects.getString("charge");

            // msgOrderCode arrives as a string holding the integer ware id and is parsed here.
            int index=Integer.valueOf(jsonObjects.getJSONObject("payData").getString("msgOrderCode"));

            String orderID = jsonObjects.getString("orderPlatformId");
            
            // Converts the charge to hundredths with rounding: a charge of "12.5" gives 1250 and
            // "6" gives 600.
            int pri = Math.round(Float.parseFloat(price) * 100);
            
            Lenovo.pay(index, pri, orderID);
       }
        catch (JSONException e) {
            Log.i("LenovoJSON", "LenovoJSON");
        }

    }
    
    
    public static void pay(final int waresid,final int price,final String exorderno){
    	// Building the request and calling startPay both happen on the UI thread, so pay can be
    	// called from any thread.
    	act.runOnUiThread(new Runnable(){
    		@Override
			public void run() {
    			PayRequest payRequest = new PayRequest();
    			payRequest.addParam("notifyurl", notifyurl);
    			payRequest.addParam("appid",appid);
    			payRequest.addParam("waresid",waresid);
    			payRequest.addParam("exorderno",exorderno);
    			payRequest.addParam("price",price);
    			payRequest.addParam("cpprivateinfo","123456");
    			// Signs every parameter added above with appkey; startPay receives this signed
    			// string.
    			String paramUrl = payRequest.genSignedUrlParamString(appkey);
    			
    			Log.i("paramUrl ==>>> ",paramUrl);
    	        SDKApi.startPay( act, paramUrl, new IPayResultCallback() {
    	            public void onPayResult(int resultCode, String signValue, String resultInfo) {
    	            	//支付成功
    	                if ( 1001 == resultCode ) {// 支付成功，验证签名
    	                    Log.e("xx","signValue = "+signValue);
    	                    if ( signValue == null ) {
    	                        Log.e("xx","signValue is null ");
    	                        Toast.makeText(act.getApplicationContext(), "没有签名值", Toast.LENGTH_SHORT).show();
    	                    }
    	                    // Checks resultInfo against signValue using appkey; the plain success
    	                    // toast appears only when this check passes.
    	                    boolean flag = PayRequest.isLegalSign(signValue, resultInfo, appkey);
    	                    if ( flag ) {
    	                        Log.e("payexample", "islegalsign: true");
    	                        Toast.makeText(act.getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
    	                    }
    	                    else {
    	                        Toast.makeText(act.getApplicationContext(), "支付成功，但是验证签名失败", Toast.LENGTH_SHORT).show();
    	                    }
    	                    //取消支付
    	                } else if ( 1003 == resultCode ) {
    	                    Toast.makeText(act.getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
    	                    Log.e("fang","return cancel");
    	                    //支付失败
    	                } else {
    	                    // Any result code other than 1001 or 1003 is reported as a failure.
    	                    Toast.makeText(act.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
    	                    Log.e("fang","return Error");
    	                }
    	            }
    	        });
    		}
    	});
    }

	/**
	 * Always returns true.
	 */
	public static boolean isRealSDK() {
		return true;
	}
}
