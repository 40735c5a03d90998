package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the closed China Mobile MM billing SDK: only the members the app calls. Billing
 * answers BILLING_FAILED (unpaid) unless a test sets paid.
 */
public class Purchase {
	public static final int BILLING_OK = 0;
	public static final int BILLING_FAILED = 1;
	public static boolean paid = false;
	private static Purchase ins = null;
	private String appId = null;

	public static Purchase getInstance() {
		if (ins == null)
			ins = new Purchase();
		return ins;
	}

	/**
	 * appKey is dropped here, while the MM SDK needs the key to bill.
	 */
	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void setAppInfo(String appId, String appKey, int skin) {
		this.appId = appId;
	}

	public void init(Context ctx, OnPurchaseListener l) {
		l.onInitFinish(appId != null ? BILLING_OK : BILLING_FAILED);
	}

	public String order(Context ctx, String payCode, OnPurchaseListener l) {
		return order(ctx, payCode, 1, null, false, l);
	}

	public String order(Context ctx, String payCode, int count, String userData, boolean multi, OnPurchaseListener l) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		info.put("OrderId", userData);
		l.onBillingFinish(paid && appId != null ? BILLING_OK : BILLING_FAILED, info);
		return userData;
	}
}
