/*
 * Builds the click handler for prepaid-card payment and sends the card details to the server.
 * cardPayListener stores the activity. On a click the handler reads three EditTexts by fixed view
 * ids and stops with a toast at the first empty one. Otherwise it builds a request for one of two
 * protocols, chosen by AlriTra.isNewPay. _cardPay sends the request through Util.sendMsg and turns
 * the reply, or a network exception, into purchase-listener calls, dialogs or toasts. setConfigPos
 * must run before a click, because both protocols read payConfig.
 */
package com.alritra.gamesdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.config.AlriTraServer;
import com.alritra.gamesdk.model.PayResponseInfo;
import com.alritra.gamesdk.util.SDKToast;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Arrays;

/**
 * 充值卡支付(卡面额、卡号、卡密码)
 */
public class AlriTraCardPay {

	/**
	 * These ids are looked up with findViewById, so the card views must be created with the same
	 * values.
	 */
	public static final int CARD_AMOUNT = 6000001; // 面额的id
	public static final int CARD_NUMBER = 6000002; // 卡号的id
	public static final int CARD_PASSWD = 6000003; // 密码的id
	public static final int PRICE_BUTTON = 6000004;

	/**
	 * One row of the platform's pay config: index 2 is sent as the charge or pay type, and the old
	 * protocol also sends index 3 as the card code.
	 */
	public String[] payConfig = null; 	// 当前面额的配置
	
	private AlriTraActivity act;

	private AlriTraPay mPay = null;
	
	public AlriTraCardPay(AlriTraPay pay) {
		this.mPay = pay;
	}

	public void setConfigPos(int nPos) {
		// nPos must lie within the row count that getPayConfig returns for the current platform.
		payConfig = AlriTraPayConfig.getPayConfig(mPay._payPlatform)[nPos];
	}


	public View.OnClickListener cardPayListener(AlriTraActivity activity) {

		// Kept so the response handler can later close this activity's dialog.
		this.act = activity;
		AlriTraClick listener = new AlriTraClick(act);
		
			// 设置充值监听(自定义监听)
			listener.setEvent(new AlriTraClick.clickListener() {
				@Override
				public void onComplete(View v) {
					EditText amountText = (EditText) AlriTraCardPay.this.act
							.findViewById(AlriTraCardPay.CARD_AMOUNT);
					EditText numberText = (EditText) AlriTraCardPay.this.act
							.findViewById(AlriTraCardPay.CARD_NUMBER);
					EditText passwordText = (EditText) AlriTraCardPay.this.act
							.findViewById(AlriTraCardPay.CARD_PASSWD);

					// The bundle is filled before validation, and it is dropped if any field turns
					// out empty.
					Bundle parameters = new Bundle();
					parameters.putString("card_amount",
							amountText.getText().toString());
					parameters.putString("card_number",
							numberText.getText().toString());
					parameters.putString("card_pwd",
							passwordText.getText().toString());

					// Each failed check closes the dialog before the toast, and only the first
					// empty field is reported.
					if (TextUtils.isEmpty(amountText.getText())) {
						AlriTraCardPay.this.act.dialogClose();
						SDKToast.Toast("请选择充值卡面额");
					} else if (TextUtils.isEmpty(numberText.getText())) {
						AlriTraCardPay.this.act.dialogClose();
						SDKToast.Toast("请输入充值卡卡号码");
					} else if (TextUtils.isEmpty(passwordText.getText())) {
						AlriTraCardPay.this.act.dialogClose();
						SDKToast.Toast("请输入充值卡密码");
					} else {

						// The new protocol packs the shared arguments with Util.packArgs and sends
						// encrypted; the old one adds order and app fields itself and sends
						// unencrypted.
						if (AlriTra.isNewPay) {

							Util.packArgs(parameters);
							parameters.putString("platformOrderId", AlriTraCardPay.this.mPay._orderId);
							parameters.putString("chargeType", AlriTraCardPay.this.payConfig[2]);

							_cardPay(AlriTraServer.PAY_CHARGE_CARD_URL,parameters,true);
						} else {

							parameters.putString("authInfo", AlriTra.authInfo);
							parameters.putString("orderId", AlriTraCardPay.this.mPay._orderId);
							parameters.putString("orderPrice", AlriTraCardPay.this.mPay._price);
							parameters.putString("orderName", AlriTraCardPay.this.mPay._goodsName);
							parameters.putString("prodId", AlriTraCardPay.this.mPay._buttonId);
							parameters.putString("clientId", AlriTra.getClientId());
							parameters.putString("appId", String.valueOf(AlriTra.getAppId()));

							parameters.putString("payType", AlriTraCardPay.this.payConfig[2]);
							// The old protocol reads index 3, so its config rows need at least
							// four entries.
							parameters.putString("card_code", AlriTraCardPay.this.payConfig[3]);
							_cardPay(AlriTra.PAY_CHARGE, parameters, false);
						}
					}
				}
			});
			return listener;
	}

	private void _cardPay(String purchaseUrl,Bundle parameters ,boolean isEncrypt) {
		
		Util.sendMsg(purchaseUrl, parameters, isEncrypt,
				new Util.RequestListener() {

					@Override
					public void onComplete(String server, String response) {
						
						// Statuses are matched as whole strings: "20" queries the order, "41"
						// reports success with code 0, and "42" reports a consumption failure with
						// code -2.
						if (AlriTra.isNewPay) {

							PayResponseInfo info = new Gson().fromJson(response,PayResponseInfo.class);

							// Each status takes the branch whose list names it; 12 and 11 show their error
							// only when the answer has one, else they fail as any other status.
							if (info != null && info.result != null && Arrays.asList("0,10,20,30".split(",")).contains(info.result.status)) { // 订单号下单成功
								AlriTraDiamond.queryOrderStatus(AlriTraCardPay.this.mPay._orderId);
							} else if (info != null && info.result != null && info.error != null && Arrays.asList("12,11".split(",")).contains(info.result.status)) {
								AlriTraDiamond.showPayResultDialog(info.error.info);
							} else if (info != null && info.result != null && Arrays.asList("40,41".split(",")).contains(info.result.status)) { // 充值已成功
								AlriTraDiamond.queryResult(0,response,"充值成功");
							} else if (info != null && info.result != null && "42".equals(info.result.status)) {
								AlriTraDiamond.queryResult(-2,response,"消费失败");
							} else {
								// In this fallback the purchase listener always gets -2; the error
								// dialog is shown only when dialogs are enabled and the reply
								// carries an error.
								if (AlriTra.isShowDialog && info != null && info.error != null) {
									AlriTraDiamond.showPayResultDialog(info.error.info);
								}
								AlriTra.getPurchaseListener().onComplete(-2,"{'error':{'code':-2,'info':'网络连接失败！'}}");
							}
						} else {

							// The raw response goes to purchaseCallBack before it is parsed here.
							Util.purchaseCallBack(response);

							AlriTraResponse tyr = new AlriTraResponse(response);
                            // Code 0 clears the pay data and finishes the first stacked activity
                            // and any pay activity; any other code shows the server's message.
                            if (tyr.getCode() == 0) { // 是否充值了成功
                                AlriTraCardPay.this.mPay.clearData();
                                AlriTra.stackList.get(0).finish();
                                if (AlriTra.payAct != null) {
                                    AlriTra.payAct.finish();
                                }
                                SDKToast.Toast("提交成功");
                            } else {
                                SDKToast.Toast(tyr.getMessage());
                            }
							// The dialog is closed for both outcomes of the old protocol.
							AlriTraCardPay.this.act.dialogClose();

						}

					}

					@Override
					public void onIOException(IOException ex) {
						// All three exception callbacks report the same -2 network-failure JSON to
						// the purchase listener.
						AlriTra.getPurchaseListener().onComplete(-2,
							"{'error':{'code':-2,'info':'网络连接失败！'}}");

					}

					@Override
					public void onFileNotFoundException(
							FileNotFoundException ex) {
						AlriTra.getPurchaseListener().onComplete(-2,
								"{'error':{'code':-2,'info':'网络连接失败！'}}");

					}

					@Override
					public void onMalformedURLException(
							MalformedURLException ex) {
						AlriTra.getPurchaseListener().onComplete(-2,
								"{'error':{'code':-2,'info':'网络连接失败！'}}");
					}
				},null);
	}
}
