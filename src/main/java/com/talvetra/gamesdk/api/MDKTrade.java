/*
 * Builds an explicit intent that opens an external app's pay screen for one MDKPayment; the caller
 * must start it. An installed version below 79 throws MDKSupportException before anything is
 * built. Account fields come from the default MDKAuthentication, and product fields come from the
 * payment.
 */
package com.talvetra.gamesdk.api;

import android.content.Context;
import android.content.Intent;

import com.talvetra.gamesdk.bean.MDKAuthentication;
import com.talvetra.gamesdk.bean.MDKPayment;
import com.talvetra.gamesdk.exception.MDKSupportException;

/**
 * 交易类
 */
public class MDKTrade extends BaseAPI {

	
	/**
	 * 支付
	 * @throws MDKSupportException 
	 */
	public Intent getPayActivityIntent(Context context, MDKPayment payment) throws MDKSupportException {
		if(MDKMomo.defaultMDKMomo().getMomoVersion(context) < 79){
			throw new MDKSupportException();
		}
		// The action is paired with an explicit package, so only that app receives the intent.
		Intent intent = new Intent("com.talvetra.momo.action.MDK_PAY");
		intent.setPackage("com.talvetra.momo");
		intent.putExtra("packagename", context.getPackageName());
		intent.putExtra("appid", MDKAuthentication.defaultAuthentication().getAppkey());
		intent.putExtra("appsecret", MDKAuthentication.defaultAuthentication().getAppSecriet());
		intent.putExtra("token", MDKAuthentication.defaultAuthentication().getToken());
		intent.putExtra("momoid", MDKAuthentication.defaultAuthentication().getMomoid());
		intent.putExtra("product_id", payment.getProductId());
		intent.putExtra("product_subject", payment.getSubject());
		intent.putExtra("product_body", payment.getDescription());
		intent.putExtra("product_totalfee", payment.getFee());
		// The extend number is added only when it is non-empty; otherwise the extra is missing,
		// not blank.
		if (!StringUtils.isEmpty(payment.getExtendNumber())) {
			intent.putExtra("trade_extendnumber", payment.getExtendNumber());			
		}
		return intent;
	}
}
