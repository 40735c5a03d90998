/*
 * onApplicationCreate initialises Utils with a listener that ignores results, and init copies
 * positional params into callbackUrl and a new PayAppInfo and logs them. thirdSDKPay parses the
 * order response, keeps orderPlatformId and payType in static fields, and calls pay, which on the
 * UI thread logs the fields, derives a three-character paycode and calls payOnline with a
 * PayResultListener. That listener reads the same static orderPlatformId and _paytype to query or
 * cancel the order, so a second payment started before the first result arrives changes which
 * order the result is recorded against.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.Application;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.model.PayAppInfo;
import com.alritra.gamesdk.util.ActionRecord;
import com.alritra.gamesdk.util.QueryOrder;
import com.alritra.gamesdk.util.SDKBufDir;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamesdk.util.SDKToast;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.unicom.dcLoader.Utils;

import org.json.JSONObject;

/**
 * 
 * 沃商店
 *
 */
public class WoStore {

    private static Activity _act;
    private static String callbackUrl;
    public static PayAppInfo appInfo;

    public static boolean isRealSDK() {
	return true;
    }

    public static void onApplicationCreate(Application application) {
	Utils.getInstances().initSDK(application, new Utils.UnipayPayResultListener() {

		@Override
		public void PayResult(String paycode, int flag, int flag2, String error) {

		}
	    });
    }

    public static void init(Activity act, String... params) {
	_act = act;
	// params needs at least eight entries; a shorter array throws here, after _act is set but
	// before appInfo is replaced. Entries 1 and 4 are only logged.
	callbackUrl = params[7];
	appInfo = new PayAppInfo();
	appInfo.appName = params[5];
	appInfo.appDeveloper = params[3];
	appInfo.cpId = params[2];
	appInfo.woAppId = params[0];
	appInfo.channelId = params[6];

	SDKBufDir.writeConfigLog("wostore config info: {woStore_appID:" +
			params[0]
			+ " woStore_cpCode:"
			+ params[1]
			+ " woStore_cpId:"
			+ params[2]
			+ " woStore_company:"
			+ params[3]
			+ " woStore_telephone:"
			+ params[4]
			+ " woStore_gameName:"
			+ params[5]
			+ " woStore_channelId:"
			+ params[6] + "}");
    }

    /**
     * Replaced by getString on each parse; a missing payType throws and aborts the payment before
     * pay is called.
     */
    private static String _paytype = "liantong.wo";
    private static String orderPlatformId;
    public static void thirdSDKPay(AlriTraResponse tyr) {
	JSONObject jo;
	try {
	    String result = tyr.getResult();
	    jo = new JSONObject(result).getJSONObject("result");
	    // price stays a string and is only used in the log.
	    String price = jo.getString("charge");
			_paytype = jo.getString("payType");
	    JSONObject payData = jo.getJSONObject("payData");
	    String payCode = payData.getString("msgOrderCode");
	    String payCodeThird = payData.getString("orderProdCode");
	    String goodsName = payData.getString("orderProdName");
	    orderPlatformId = jo.getString("orderPlatformId");

	    SDKLog.d("ThirdSDK", "woStore thirdSDKPay is execute");
	    // Positional args: 0 msgOrderCode, 1 orderProdCode, 2 goodsName, 3 price, 4 order ID
	    // prefixed with ten zeros, e.g. "123" becomes "0000000000123".
	    pay(payCode, payCodeThird, goodsName, price, "0000000000"
		    + orderPlatformId);

	} catch (Exception e) {
			// Catches parse failures and failures while posting the Runnable; exceptions thrown
			// later inside the Runnable on the UI thread do not reach here.
			ThirdSDKConfig.toastShow();
	    SDKLog.i("AlriTraJSON", "woStore parse json exception");
	    }

    }

    private static void pay(final String... strings) {
	SDKLog.d("ThirdSDK", "woStore pay is execute");

	_act.runOnUiThread(new Runnable() {
	    public void run() {
		SDKBufDir.writeConfigLog("wostore pay info: {msgOrderCode:" +
				strings[0]
				+ " orderProdCode:"
				+ strings[1]
				+ " goodsName:"
				+ strings[2]
				+ " price:"
				+ strings[3] + "}");

		// Takes the last three characters, e.g. "90012345001" gives "001"; a code shorter than
		// three characters throws StringIndexOutOfBoundsException.
		String paydcode = strings[1].substring(strings[1].length() - 3);// 取后3位作为支付码
		SDKLog.i("wostore", "paycode=" + paydcode + " orderpaycode="
			+ strings[1]);
			Utils.getInstances().payOnline(_act, paydcode, "0",
					strings[4], new PayResultListener());
	    }

	});

    }

    public static void exit() {
    }

    public static class PayResultListener implements Utils.UnipayPayResultListener {

	@Override
	public void PayResult(String paycode, int flag, int flag2, String error) {
	    System.out.println("arg0 = " + paycode + "--flag = " + flag
		    + "--flag2 = " + flag2 + "--error=" + error);
			// Runs for every result flag, before the switch.
			AlriTra.oneKeyMobileBind();


	    // Each handled flag toasts the error text; success queries order status only when isNewPay
	    // is true, while failure and cancel both call cancelOrder, told apart by the last argument
	    // 0 or 1. Other flags get only the print and bind.
	    switch (flag) {
	    case 1: // 表示支付成功
		SDKToast.Toast(error);
		if (AlriTra.isNewPay == true) {
		    QueryOrder queryorder = new QueryOrder();
		    queryorder.queryOrderStatus(
			    orderPlatformId, _paytype);
		}
		break;
	    case 2:// 表示支付失败
		SDKToast.Toast(error);
		ActionRecord.cancelOrder(								orderPlatformId, _paytype, error, 0);
		break;
	    case 3:// 表示支付取消
		SDKToast.Toast(error);
		ActionRecord.cancelOrder(								orderPlatformId, _paytype, error, 1);
		break;
	    default:
		break;
	    }
	}
    }
}
