/*
 * Routes a payment to a channel SDK found by name. The first pay builds an object shaped like the
 * pay server's order answer, using the app id registered through setPayInfo, and passes it to the
 * second pay. The second looks for the SDK among ThirdSDKConfig's pay SDKs, then checks the single
 * third-party SDK. If neither matches, it toasts and tells the purchase listener with code -1.
 */
package com.alritra.gamesdk.api;

import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.thirdSDK.ThirdSDK;
import com.alritra.gamesdk.util.SDKToast;

import org.json.JSONObject;

import java.util.HashMap;

/** Pays an order through the channel SDK whose name is the pay type. */
public class ThirdPay {
	private static ThirdPay ins = null;
	/** pay type (sdk name) -> the SDK's app id, as each channel adapter registers it. */
	static final HashMap<String, String> payInfo = new HashMap<String, String>();

	public static ThirdPay getIns() {
		if (ins == null) {
			ins = new ThirdPay();
		}
		return ins;
	}

	public static void setPayInfo(String sdkName, String appId) {
		payInfo.put(sdkName, appId);
	}

	/** The older pay flow: the order goes to the SDK in the pay server's order form. */
	public void pay(String buttonId, String orderId, String price, String goodsName, String payType) {
		try {
			JSONObject json = new JSONObject();
			json.put("code", 0);
			json.put("orderPlatformId", orderId);
			json.put("charge", price);
			json.put("goodsName", goodsName);
			json.put("payType", payType);
			// An unregistered pay type gives null, and org.json's put with a null value removes
			// the key, so appId is then simply absent.
			json.put("appId", payInfo.get(payType));
			json.put("payData", new JSONObject().put("msgOrderCode", buttonId));
			pay(payType, new AlriTraResponse(new JSONObject().put("result", json).toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Hands the pay server's order to the SDK named by the pay type. */
	public void pay(String payType, AlriTraResponse tyr) {
		ThirdSDK sdk = find(payType);
		if (sdk == null) {
			SDKToast.Toast("不支持的支付方式");
			if (AlriTra.getPurchaseListener() != null) {
				AlriTra.getPurchaseListener().onFail("{\"error\":{\"code\":-1,\"info\":\"no pay sdk " + payType + "\"}}");
			}
			return;
		}
		sdk.pay(tyr);
	}

	static ThirdSDK find(String payType) {
		if (ThirdSDKConfig.paySDKArray != null) {
			for (ThirdSDK s : ThirdSDKConfig.paySDKArray) {
				// Null entries in the array are skipped.
				if (s != null && payType.equals(s.getName())) {
					return s;
				}
			}
		}
		// The array is searched first, so an array entry wins when both share a name.
		if (ThirdSDKConfig.thirdPaySDK != null && payType.equals(ThirdSDKConfig.thirdPaySDK.getName())) {
			return ThirdSDKConfig.thirdPaySDK;
		}
		return null;
	}
}
