/*
 * Runs an SMS-billed purchase with a confirmation dialog. init checks the SIM, fills AppConfig,
 * and then either fetches a credit from the server or verifies the stored one. pay builds the
 * dialog and posts state 162. The confirm click leads to applyPay, which asks for SMS content;
 * sendPaySms sends it and schedules a check, and syncPayResult queries the order status. The flags
 * inited, initing and paying gate every public call, so only one init and one payment run at a
 * time. Results reach callers only through OnPurchaseListener.
 */
package com.selrovan.mobilepay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selrovan.mobilepay.log.Logger;
import com.selrovan.mobilepay.request.ResponseHandler;
import com.selrovan.mobilepay.request.RequestTask;
import com.selrovan.mobilepay.request.TaskExecutor;
import com.selrovan.mobilepay.request.PayRequest2;
import com.selrovan.mobilepay.parser.ApplySmsParser;
import com.selrovan.mobilepay.parser.CreditResponseParser;
import com.selrovan.mobilepay.parser.OrderStatusParser;
import com.selrovan.mobilepay.util.PackageUtils;
import com.selrovan.mobilepay.ui.NetworkErrorView;
import com.selrovan.mobilepay.ui.PayConfirmView;
import com.selrovan.mobilepay.ui.PayDialog;
import com.selrovan.mobilepay.ui.LoadingView;
import com.selrovan.mobilepay.ui.PaySuccessView;
import com.selrovan.mobilepay.listener.OnPurchaseListener;
import com.selrovan.mobilepay.model.PurchaseRequest;

import java.util.HashMap;

public class Purchase {
	static final String TAG = Purchase.class.getSimpleName();

	/**
	 * initing is true from the start of an init request until a failed check or clearIniting
	 * resets it. inited gates pay and query.
	 */
	boolean inited,initing;
	Activity activity;
	PurchaseRequest order;
	PayDialog payDialog;
	/**
	 * True from pay until releaseAll. It blocks a second pay, and once it is cleared applyPay and
	 * sendPaySms do nothing.
	 */
	boolean paying;
	
	/**
	 * Created anew on each pay call and set to null in releaseAll.
	 */
	PayConfirmView progressView;
	LoadingView titleView;
	NetworkErrorView infoView;
	PaySuccessView buttonView;

	private Purchase() {
	}

	private static Purchase instance;

	/**
	 * Lazy and unsynchronized. All purchase state lives on this one instance, so calls belong on a
	 * single thread.
	 */
	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}


	/**
	 * Clears every entry in "selrovan_auth_cer", including "apc_cer", so the next init takes the
	 * fetch-from-server branch.
	 */
	public void cleanCredit(Context context) {
		SharedPreferences sp = context.getSharedPreferences("selrovan_auth_cer",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.clear();
		e.commit();
	}

	public void init(Context context, OnPurchaseListener listener) {
		if (context == null) {
			throw new RuntimeException("context can't be null");
		}
		if (listener == null) {
			throw new RuntimeException("OnPurchaseListener can't be null");
		}
		// A repeat call while a request is in flight gets INITING_BUSY. After a completed init, a
		// repeat call gets INIT_OK at once with no network call.
		if (initing) {
			Logger.log(TAG, "正在初始化,请勿再尝试");
			listener.onInitFinish(PurchaseOpenCode.INITING_BUSY);
			return;
		}
		if (inited) {
			Logger.log(TAG, "已经完成过初始化,请勿再尝试");
			listener.onInitFinish(PurchaseOpenCode.INIT_OK);
			return;
		}
		initing = true;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// On Android these reads need the READ_PHONE_STATE permission, and the platform throws
		// SecurityException without it.
		String subscribeId = tm.getSubscriberId();
		String imei = tm.getDeviceId();
		// False for a null or empty subscriber ID, or for one starting with "46003" or "46001".
		// Any other ID passes.
		boolean canInit = TextUtils.isEmpty(subscribeId) ? false
				: ((!subscribeId.startsWith("46003")) && (!subscribeId.startsWith("46001"))) ? true
						: false;
		if (!canInit) {
			Logger.log(TAG, "不支持非移动卡");
			listener.onInitFinish(PurchaseOpenCode.NOT_CMCC);
			// initing is reset on each early failure so that a later init can try again.
			initing = false;
		} else {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Second gate: the SIM must report SIM_STATE_READY. Any other state ends init with
			// NO_SMS_CARD.
			canInit = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
			if (!canInit) {
				Logger.log(TAG, "SIM卡不存在或状态异常");
				listener.onInitFinish(PurchaseOpenCode.NO_SMS_CARD);
				initing = false;
				return;
			}
			// Read from the installed APK and later sent only in the apply-SMS parameters.
			final String channel =PackageUtils.getApkTrailer(context);
			AppConfig.getInstance().setChannel(channel);
			AppConfig.getInstance().setImei(imei);
			AppConfig.getInstance().setSimId(subscribeId);
			SharedPreferences sp = context.getSharedPreferences(
					"selrovan_auth_cer", Context.MODE_PRIVATE);
			// The default "no_value" means no credit is stored.
			String cer = sp.getString("apc_cer", "no_value");
			// No stored credit: send only the auth map, parse with CreditResponseParser(false),
			// and pass context and listener to CertRequestCallback.
			if ("no_value".equals(cer)) {
				Logger.log(TAG, "credit not exist,apply from server");
				PayRequest2 request = new PayRequest2();
				request.context = context;
				request.url = "http://api.pay.example/api/payment/mm_check_credit";
				request.parser = new CreditResponseParser(false);
				request.params = AppConfig.getInstance().buildAuthParams();
				CertRequestCallback payCallback = new CertRequestCallback(this,
						context, listener);
				ResponseHandler handler = new ResponseHandler(context,
						payCallback, request);
				RequestTask rt = new RequestTask(context, request, handler);
				TaskExecutor.getInstance().execute(rt);
			} else {
				Logger.log(TAG, "credit already exist");
				// The credit must be set before buildFullParams, which reads it into the "credit"
				// entry.
				AppConfig.getInstance().setCredit(cer);
				PayRequest2 request = new PayRequest2();
				request.parser = new CreditResponseParser(true);
				request.context = context;
				request.url = "http://api.pay.example/api/payment/mm_check_credit";
				request.params = AppConfig.getInstance().buildFullParams();
				VerifyCertCallback payCallback = new VerifyCertCallback(this,
						listener);
				ResponseHandler handler = new ResponseHandler(context,
						payCallback, request);
				RequestTask rt = new RequestTask(context, request, handler);
				TaskExecutor.getInstance().execute(rt);
			}
		}
	}
	/**
	 * Call before init, because the auth hash built there uses appId and chnId. Null or empty
	 * values throw.
	 */
	public void setAppInfo(String appId, String chnId) {
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(chnId)) {
			throw new RuntimeException(
					"appId or chnId can't be null or empty string");
		}
		AppConfig.getInstance().setAppId(appId);
		AppConfig.getInstance().setChnId(chnId);
	}

	/**
	 * Bad arguments throw. State conflicts go to onTransactionFinsh with order id -1. price is
	 * only passed on to StartPayClickListener.
	 */
	public void pay(Activity context, int code, int count,
			int price, OnPurchaseListener listener) {
		if ((context == null) || (!(context instanceof Activity))) {
			throw new RuntimeException("activity is null or not instance of Activity");
		}
		if (code <= 0) {
			throw new RuntimeException("playcode can't be less than 1");
		}
		if (count <= 0) {
			throw new RuntimeException("counts can't be less than 1");
		}
		if (listener == null) {
			throw new RuntimeException(
					"OnPurchaseListener can't be null");
		}
		if (!inited) {
			if (initing) {
				listener.onTransactionFinsh(-1, code,PurchaseOpenCode.INITING_BUSY);
			}else{
				listener.onTransactionFinsh(-1, code, PurchaseOpenCode.NO_INIT);
			}
			return;
		}
		if (paying) {
			listener.onTransactionFinsh(-1, code, PurchaseOpenCode.PAY_BUSY);
			return;
		}
		// Resets the sync counter for this payment.
		syncCount = 0;
		paying = true;
		activity = context;
		payDialog = new PayDialog(context);
		int height = context.getWindowManager().getDefaultDisplay().getHeight();
		int width = context.getWindowManager().getDefaultDisplay().getWidth();
		int[] adaptSize =new int[2];
		// Portrait keeps width at 92% of the screen width and height at 70% of that; 720x1280
		// gives 662x463. Landscape takes 65% of the height and divides by 0.70 for the width;
		// 1280x720 gives 668x468. Both keep about a 10:7 box.
		if(height>width){
			adaptSize[0]=(int) (0.92*width);
			adaptSize[1]=(int) (0.92*width*0.70);
		}else{
			adaptSize[0]=(int) (0.65*height/0.70);
			adaptSize[1]=(int) (0.65*height);
		}
		Logger.log(TAG, "adaoterWidth is:"+adaptSize[0]+" adapterHeight is:"+adaptSize[1]);
		payDialog.setContentSize(adaptSize[0], adaptSize[1]);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		payDialog.getWindow().setBackgroundDrawable(cd);
		
		
		progressView = new PayConfirmView(context);
		titleView = new LoadingView(context);
		infoView = new NetworkErrorView(context);
		buttonView = new PaySuccessView(context);
		// Confirming on the success view dismisses the dialog.
		buttonView.setConfirmListener(new DismissClickListener(this));
		
		order = new PurchaseRequest();
		order.code = code;
		order.listener = listener;
		// Confirm starts the payment with code, count and price. Cancel reports for this code.
		progressView.setConfirmListener(new StartPayClickListener(this,
				context, code, count, price));
		progressView.setCancelListener(new CancelPayClickListener(this,
				listener, code));
		// The dialog is not shown here. It starts when PayDialogHandler receives state 162.
		sendState(162);
	}
	/**
	 * Counts syncPayResult calls in the current payment, so the first call logs 1.
	 */
	int syncCount=0;
	private PayDialogHandler handler = new PayDialogHandler(this);
	RefreshPurchaseHandler timeoutHandler = new RefreshPurchaseHandler(this);

	/**
	 * Every dialog change passes through PayDialogHandler as msg.what. The value is either a
	 * PurchaseOpenCode value or one of the states 162 to 164.
	 */
	final void sendState(int statecode) {
		Message msg = handler.obtainMessage();
		msg.what = statecode;
		handler.sendMessage(msg);
	}

	void onUserCancel(int code) {
		sendState(PurchaseOpenCode.USER_CANCEL);
	}

	void syncPayResult(Context context) {
		Logger.log(TAG, "sycn with server for the result");
		syncCount++;
		Logger.log(TAG, "第" + syncCount + "次同步");
		PayRequest2 request = new PayRequest2();
		request.context = context;
		request.url = "http://api.pay.example/api/payment/mm_query_payment";
		request.parser = new OrderStatusParser();
		// Only the credit and order_id are sent. order must be non-null, so this runs only while a
		// payment is active.
		HashMap map = AppConfig.getInstance().buildCreditParams();
		map.put("order_id", String.valueOf(order.orderId));
		request.params = map;
		Logger.log(TAG, "order_id:" + order.orderId);
		SyncResultCallback payCallback = new SyncResultCallback(this);
		ResponseHandler handler = new ResponseHandler(context, payCallback,
				request);
		RequestTask rt = new RequestTask(context, request, handler);
		TaskExecutor.getInstance().execute(rt);
	}

	void applyPay(Context context, int paycode, int counts, int flag) {
		Logger.log(TAG, "apply pay from server");
		// Skips quietly if the payment was released or the dialog is no longer showing, so a late
		// click sends no request.
		if (paying && (payDialog == null ? false : payDialog.isShowing())) {
			// State 163 is posted before the request goes out.
			sendState(163);
			PayRequest2 request = new PayRequest2();
			request.context = context;
			request.url = "http://api.pay.example/api/payment/mm_apply_sms";
			request.parser = new ApplySmsParser();
			HashMap map = AppConfig.getInstance().buildChannelParams();
			map.put("paycode", String.valueOf(paycode));
			map.put("counts", String.valueOf(counts));
			map.put("flag", String.valueOf(flag));
			request.params = map;
			ApplyPayCallback payCallback = new ApplyPayCallback(this, context,
					paycode, counts, flag);
			ResponseHandler handler = new ResponseHandler(context,
					payCallback, request);
			RequestTask rt = new RequestTask(context, request, handler);
			TaskExecutor.getInstance().execute(rt);
		}
	}

	void sendPaySms(Context context, String content) {
		Logger.log(TAG, "send a msg:" + content);
		// Sends only while paying, and posts state 164 first.
		if (paying) {
			sendState(164);
			SmsManager.getDefault().sendTextMessage("10690000000", null,
					content, null, null);
			// check the result again after the sms has had time to arrive
			timeoutHandler.sendEmptyMessageDelayed(0, 5000L);
		}
	}

	// maps a network error code to the matching apply-pay code
	int toApplyPayCode(int errorCode) {
		int code;
		switch (errorCode) {
		case PurchaseOpenCode.NO_NETWORK:
			code = PurchaseOpenCode.APPLYPAY_NO_NETWORK;
			break;
		case PurchaseOpenCode.NETWORK_ERROR:
			code = PurchaseOpenCode.APPLYPAY_NETWORKERR;
			break;
		case PurchaseOpenCode.SERVER_ERROR:
			code = PurchaseOpenCode.APPLYPAY_SERVERERR;
			break;
		case PurchaseOpenCode.JSON_PARSER_ERROR:
			code = PurchaseOpenCode.APPLYPAY_PARAMSERR;
			break;
		// Any other code maps to 0, a value no PurchaseOpenCode constant uses.
		default:
			code = 0;
			break;
		}
		return code;
	}

	/**
	 * Lets init run again. inited is left as it is, and the argument is ignored.
	 */
	void clearIniting(boolean flag) {
		initing = false;
	}

	// maps a network error code to the matching sync code
	int toSyncCode(int errorCode) {
		int code;
		switch (errorCode) {
		case PurchaseOpenCode.NO_NETWORK:
			code = PurchaseOpenCode.SYNC_NO_NETWORK;
			break;
		case PurchaseOpenCode.NETWORK_ERROR:
			code = PurchaseOpenCode.SYNC_NETWORKERR;
			break;
		case PurchaseOpenCode.SERVER_ERROR:
			code = PurchaseOpenCode.SYNC_SERVERERR;
			break;
		case PurchaseOpenCode.JSON_PARSER_ERROR:
			code = PurchaseOpenCode.SYNC_PARAMSERR;
			break;
		// Same fallback: unmapped codes return 0.
		default:
			code = 0;
			break;
		}
		return code;
	}

	/**
	 * Ends a payment. syncCount and paying are reset and the views dropped. payDialog is kept only
	 * while it still shows, so this expects a prior pay call.
	 */
	void releaseAll() {
		Logger.log(TAG, "releaseAll");
		syncCount = 0;
		paying = false;
		activity = null;
		progressView = null;
		titleView = null;
		buttonView = null;
		infoView = null;
		if (!payDialog.isShowing()) {
			payDialog = null;
		}
		order = null;
	}

	/**
	 * Unlike pay, this checks inited before initing, so a first init still in flight reports
	 * NO_INIT.
	 */
	public void query(Context context, int orderId,
			OnPurchaseListener listener) {
		if (context == null) {
			throw new RuntimeException("context can't be null");
		}
		if (listener == null) {
			throw new RuntimeException("OnPurchaseListener can't be null");
		}
		if (!inited) {
			listener.onQueryFinish(orderId, PurchaseOpenCode.NO_INIT);
			return;
		}
		if(initing){
			listener.onQueryFinish(orderId, PurchaseOpenCode.INITING_BUSY);
			return;
		}
		if (paying) {
			listener.onQueryFinish(orderId, PurchaseOpenCode.PAY_BUSY);
		}
		PayRequest2 request = new PayRequest2();
		request.context = context;
		request.url = "http://api.pay.example/api/payment/mm_query_payment";
		request.parser = new OrderStatusParser();
		HashMap map = AppConfig.getInstance().buildCreditParams();
		// The order id is sent as a decimal string.
		map.put("order_id", orderId + "");
		request.params = map;
		QueryResultCallback payCallback = new QueryResultCallback(this, listener,
				orderId);
		ResponseHandler handler = new ResponseHandler(context, payCallback,
				request);
		RequestTask rt = new RequestTask(context, request, handler);
		TaskExecutor.getInstance().execute(rt);
	}
}
