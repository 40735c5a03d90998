package mm.purchasesdk;

import java.util.HashMap;

/** Stand-in for the closed China Mobile MM billing SDK's listener. */
public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
