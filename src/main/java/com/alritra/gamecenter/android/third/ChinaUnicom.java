/*
 * Drives the China Unicom UniPay SDK. init builds a GameBaseBean from the app and company details,
 * starts the SDK and keeps the callback URL. thirdSDKPay extracts the pay codes, product name,
 * price and platform order ID from a server response and calls pay. pay builds a PayValueBean and
 * starts payment on the UI thread, with UnipayResult handling the result. The static fields are
 * shared, so init must precede pay.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.unipay.beans.GameBaseBean;
import com.unipay.beans.PayValueBean;
import com.unipay.tools.MultimodeConfig;
import com.unipay.unipay_sdk.UniPay;

import org.json.JSONException;
import org.json.JSONObject;

public class ChinaUnicom {

	public static Activity _act = null;
	private static GameBaseBean _codeBean = null;
	private static PayValueBean _valueBean = null;
	private static String _URL = null;
	
	
	
	// 传参并初始化
	public static void init(Activity act, String appID, String cpid, String prmCode,
			String company, String telephone, String gameName, String URL) {
		_act = act;
		_URL = URL;
		_codeBean = new GameBaseBean(appID, cpid, prmCode, company, telephone,
				gameName);
		UniPay.getInstance().init(_act, _codeBean);
	}
	
	public static void thirdSDKPay(AlriTraResponse tyr) {
		JSONObject jo;
		try {
			String result = tyr.getResult();
			jo = new JSONObject(result).getJSONObject("result");
			String price = jo.getString("charge");
			JSONObject js = jo.getJSONObject("payData");
			String payCode = js.getString("msgOrderCode");// 支付code值
			String payCodeThird = js.getString("orderProdCode");
			String goodsName = js.getString("orderProdName");
			String orderPlatformId = jo.getString("orderPlatformId");
			// The charge is read as yuan and converted to fen: "1.5" gives 1.5 × 100 = 150. A
			// non-numeric charge throws NumberFormatException, which the JSONException handler
			// does not catch.
			pay(payCode, payCodeThird, goodsName, Math.round(Float.parseFloat(price) * 100),
					orderPlatformId);
		} catch (JSONException e) {
			ThirdSDKConfig.toastShow(_act);
			Log.i("chinaUnicomJSON", "chinaUnicomJSON");
		}
	}

	/**
	 * 支付方法
	 * 
	 * @param payCode
	 *            交易代码
	 * @param payCodeThird
	 *            交易代码
	 * @param goodsName
	 *            商品名称，这个用于后台什么作用暂不明确，但是为了规范最好别为null
	 * @param money
	 *            以分为单位
	 * @param orderid
	 *            订单号
	 */
	public static void pay(final String payCode,final String payCodeThird,final String goodsName,final int money,final String orderid) {
		  _act.runOnUiThread(new Runnable(){
		  public void run(){ 
		    // Each payment replaces _valueBean, so only the latest order's bean is kept.
		    _valueBean = new PayValueBean(payCode, payCodeThird, goodsName,
					money,orderid);
			// 是否检测网络 、回调是否验证
			UniPay.getInstance().setPaySelected(true, true);
			// The callback URL given to init is set again on every payment, just before pay.
			MultimodeConfig.setCallbackUrl(_URL);// 设置 回调网址
			UniPay.getInstance().pay(_act, _valueBean, new UnipayResult());
		    }}) ;
	}
}
