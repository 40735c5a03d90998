/*
 * Chooses the login and pay SDK classes once, in init. init reads the version string through the
 * given R class and builds AlriTraThirdMap's map for "Android_<version>_", then takes the login
 * and pay client ids from its config entry. Each id maps to a thirdSDK class either through
 * setMap's full-id map or by client name in SDK_NAMES, and the class is created by reflection and
 * initialised with a Bridge around the listener. The results stay in static fields for callers. A
 * Proxy placeholder stands in for a missing pay SDK.
 */
package com.alritra.gamecenter.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alritra.game.main.CAppBridge;
import com.alritra.gamecenter.android.thirdSDK.ThirdSDK;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 第三方SDK配置：按客户端ID(或setMap)选出登陆与支付SDK
 */
public class ThirdSDKConfig {
	private static final String TAG = "ThirdSDKConfig";
	private static final String SDK_PACKAGE = "com.alritra.gamecenter.android.thirdSDK.";
	// 客户端名(client_default / paychannel_default) -> thirdSDK类名
	private static final String[] SDK_NAMES = {
		"360=QihooSDK", "360sns=QihooSDK", "happy360=QihooSDK", "crazy360=QihooSDK",
		"duoku=DuokuSDK", "mi=XiaomiSDK", "xiaomi=XiaomiSDK", "lenovo=LenovoSDK",
		"aipay=AipaySDK", "chinaMobile=ChinaMobileSDK", "chinaMobileTuYou=ChinaMobileSDK",
		"chinaUnicom=ChinaUnicomSDK", "jd=JdSDK", "EFT=EFTSDK", "TY=TYSDK", "TYMLD=TYSDK", "laohu=LaohuSDK", "momo=MomoSDK",
		"weakChinaMobile=WeakChinaMobileSDK", "YDJD=YDJDSDK", "YDJDMLD=YDJDSDK",
		"wannew=WdjSDK", "apphui=YingYongHuiSDK", "huabeidianhua=HuaBeiDianHuaSDK",
		"jinritoutiao=JinRiTouTiaoSDK", "9xiu=JiuXiuSDK", "lenovodj=LenovoDanjiSDK", "mdo=MDOSDK", "maopao=MaoPaoSDK",
		"meizu=MeizuSDK", "muzhiwan=MuZhiWanSDK", "uu.msg=UUSDK", "vivo=VivoSDK", "WifiKey=WifiKeySDK",
		"liantong.wo=WoStoreSDK", "xiaomi.danji=XiaomiDanJiSDK", "yyduowan=YYduowanSDK", "yisdkpay=YiPaySDK",
		"youku=YouKuSDK", "114=ZKRZSDK", "zhangyue=ZhangYueSDK", "zhuowangMdo=ZhuoWangSDK" };

	/**
	 * getStringData reads resource ids from the static int fields of this class, so it returns
	 * null until setRclass or init sets it.
	 */
	private static Class<?> rString = null;
	private static HashMap<String, String> sdkMap = new HashMap<String, String>();

	public static ThirdSDK thirdSDK = null;
	/**
	 * Starts as the placeholder so callers never see null before init runs; init replaces it.
	 */
	public static ThirdSDK thirdPaySDK = noThirdSDK("");
	public static ThirdSDK[] paySDKArray = new ThirdSDK[0];
	public static boolean isThirdSDK = false;

	public static void setRclass(Class<?> c) {
		rString = c;
	}

	// 完整客户端ID -> thirdSDK类名, 优先于客户端名
	public static void setMap(HashMap<String, String> map) {
		// Replaces the whole map. It is read only in init, so it must be called before init to
		// take effect.
		sdkMap = map;
	}

	/**
	 * listener: 新版 gamesdk.api.AlriTra.LoginListener 或旧版 AlriTra.LoginListener
	 */
	public static void init(Class<?> c, Object listener) {
		rString = c;
		// A listener that is not the new interface, including null, counts as old and uses
		// AlriTra.CONTEXT as the activity. A Bridge implements both interfaces, so it counts as
		// new.
		boolean isNew = listener instanceof com.alritra.gamesdk.api.AlriTra.LoginListener;
		Activity act = isNew ? com.alritra.gamesdk.api.AlriTra.getAct() : AlriTra.CONTEXT;
		HashMap<String, HashMap<String, String>> map = AlriTraThirdMap.initThirdMap(
				"Android_" + getStringData("version") + "_");
		String client = map.get("config").get("login");
		String pay = map.get("config").get("pay");
		// For example, a pay id "Android_1_mi" that is not in sdkMap goes through sdkName to "mi",
		// and so to XiaomiSDK.
		String loginName = sdkMap.containsKey(client) ? sdkMap.get(client) : sdkName(client);
		String payName = sdkMap.containsKey(pay) ? sdkMap.get(pay) : sdkName(pay);
		Bridge l = bridge(listener);
		thirdSDK = create(loginName, act, map, l);
		// When the pay class matches the login class, a single instance serves both roles, so it
		// is created and initialised only once.
		ThirdSDK paySDK = payName == null || payName.equals(loginName) ? null : create(payName, act, map, l);
		// Falls back to the login SDK when it can also pay.
		if (paySDK == null && thirdSDK != null && thirdSDK.isPay())
			paySDK = thirdSDK;
		ArrayList<ThirdSDK> pays = new ArrayList<ThirdSDK>();
		if (paySDK != null)
			pays.add(paySDK);
		// Holds zero or one SDK.
		paySDKArray = pays.toArray(new ThirdSDK[pays.size()]);
		isThirdSDK = thirdSDK != null || paySDK != null;
		if (thirdSDK == null)
			thirdSDK = paySDK; // 只有支付SDK时, 登陆调用方看到的是它(isLogin为false)
		// With no pay SDK, the placeholder answers getName with the pay client id.
		thirdPaySDK = paySDK != null ? paySDK : noThirdSDK(pay);
		Log.d(TAG, "client " + client + " login " + loginName + " pay " + payName + " third " + isThirdSDK);
	}

	private static String sdkName(String client) {
		// lastIndexOf gives -1 when there is no '_', so the whole id is used. "Android_1_360sns"
		// gives "360sns", and matching up to the '=' keeps "360" from matching the "360sns" entry.
		String name = client.substring(client.lastIndexOf("_") + 1);
		for (String s : SDK_NAMES) {
			if (s.startsWith(name + "="))
				return s.substring(name.length() + 1);
		}
		return null;
	}

	private static ThirdSDK create(String name, Activity act, HashMap<String, HashMap<String, String>> map, Bridge l) {
		if (name == null)
			return null;
		try {
			// The class needs a public no-arg constructor. Any failure, such as a missing class or
			// init throwing, is logged and gives null, which init treats as no SDK.
			ThirdSDK sdk = (ThirdSDK) Class.forName(SDK_PACKAGE + name).newInstance();
			sdk.init(act, map, l);
			return sdk;
		} catch (Exception e) {
			Log.e(TAG, "third sdk " + name + " not created: " + e);
			return null;
		}
	}

	// 没有第三方支付时的占位: 不登陆、不支付
	private static ThirdSDK noThirdSDK(final String name) {
		// Every boolean method answers false, getName answers the given name, and all other
		// methods return null.
		return (ThirdSDK) Proxy.newProxyInstance(ThirdSDK.class.getClassLoader(),
				new Class<?>[] { ThirdSDK.class }, (proxy, m, args) ->
				m.getReturnType() == boolean.class ? Boolean.FALSE
						: m.getName().equals("getName") ? name : null);
	}

	private static Context context() {
		Activity act = com.alritra.gamesdk.api.AlriTra.getAct();
		// Prefers the new API's activity and falls back to the app bridge's context when none is
		// set.
		return act != null ? act : CAppBridge.getins().getContext();
	}

	public static String getStringData(String name) {
		try {
			// The name selects a static int field of rString; for example, "version" selects that
			// resource id. A missing field, a null rString or a missing resource all give null.
			return context().getString(rString.getField(name).getInt(null));
		} catch (Exception e) {
			return null;
		}
	}

	public static void toastShow() {
		Activity act = com.alritra.gamesdk.api.AlriTra.getAct();
		toastShow(act != null ? act : AlriTra.CONTEXT);
	}

	public static void toastShow(Activity act) {
		toastShow(act, "支付失败，请稍后重试");
	}

	public static void toastShow(final Activity act, final String msg) {
		// The toast is posted to act's UI thread, so these methods can be called from any thread.
		act.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 短代支付结果通知游戏服务器(result 1 成功), sign = md5(orderId + result + secretKey)
	 */
	public static void clientCallBack(Activity act, String orderId, int result, String secretKey, String url) {
		Bundle parameters = new Bundle();
		parameters.putString("platformOrderId", orderId);
		parameters.putInt("result", result);
		try {
			// The signed text is orderId, then result in decimal, then secretKey. For example,
			// orderId "A1" with result 1 signs "A11" followed by the key. If hashing fails, the
			// request is sent without a sign.
			byte[] md5 = MessageDigest.getInstance("MD5").digest((orderId + result + secretKey).getBytes("UTF-8"));
			// %032x on a positive BigInteger keeps leading zeros, so the sign is always 32 hex
			// characters.
			parameters.putString("sign", String.format("%032x", new BigInteger(1, md5)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The response is only logged; nothing is reported back to the caller.
		AlriTra.asyncRequest(url, parameters, "POST", new AlriTra.RequestListener() {
			public void onComplete(String response) {
				Log.i(TAG, "clientCallBack response " + response);
			}

			public void onIOException(IOException e) {
				e.printStackTrace();
			}

			public void onFileNotFoundException(FileNotFoundException e) {
				e.printStackTrace();
			}

			public void onMalformedURLException(MalformedURLException e) {
				e.printStackTrace();
			}
		}, null);
	}

	public static Bridge bridge(Object listener) {
		// A null listener stays null and a Bridge is not wrapped a second time, so bridging twice
		// returns the same object.
		return listener == null || listener instanceof Bridge ? (Bridge) listener : new Bridge(listener);
	}

	/**
	 * 新旧两种登陆监听互转: 包住其中一种, 两种接口都能用
	 */
	public static class Bridge implements com.alritra.gamesdk.api.AlriTra.LoginListener, AlriTra.LoginListener {
		public final Object target;

		Bridge(Object target) {
			this.target = target;
		}

		public void onBack() {
			// An old-style target hears a back press as onComplete(-1, "guestLogin", null).
			if (target instanceof AlriTra.LoginListener)
				((AlriTra.LoginListener) target).onComplete(-1, "guestLogin", null);
			else
				((com.alritra.gamesdk.api.AlriTra.LoginListener) target).onBack();
		}

		public void onSuccess(int code, String message) {
			// An old-style target hears success as code 0 with an empty message and the message
			// passed as result, so onSuccess(0, "tok") becomes onComplete(0, "", "tok").
			if (target instanceof AlriTra.LoginListener)
				((AlriTra.LoginListener) target).onComplete(0, "", message);
			else
				((com.alritra.gamesdk.api.AlriTra.LoginListener) target).onSuccess(code, message);
		}

		public void onFailure(int code, String message) {
			if (target instanceof AlriTra.LoginListener)
				((AlriTra.LoginListener) target).onComplete(code, message == null ? "" : message, null);
			else
				((com.alritra.gamesdk.api.AlriTra.LoginListener) target).onFailure(code, message);
		}

		public void onComplete(int code, String message, String result) {
			// For a new-style target, code 0 calls onSuccess with the result as its message, and
			// any other code calls onFailure. For example, onComplete(-102, "guestLogin", null)
			// becomes onFailure(-102, "guestLogin").
			if (target instanceof AlriTra.LoginListener)
				((AlriTra.LoginListener) target).onComplete(code, message, result);
			else if (code == 0)
				onSuccess(code, result);
			else
				onFailure(code, message);
		}
	}
}
