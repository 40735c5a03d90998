/*
 * Billing pays only when a test has set paid and an initializeApp overload has run since the last
 * exitApp. exit always confirms at once.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the closed China Mobile game-base billing SDK: only the members the app calls.
 * The login service is not rebuilt: initializeApp answers 0 (not logged in). Billing answers
 * 3 (cancelled, unpaid) unless a test sets paid (1).
 */
public class GameInterface {
	public static boolean paid = false;
	private static boolean initialized = false;

	public interface ILoginCallback {
		void onResult(int resultCode, String resultMsg, Object paramObject);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity act) {
		initialized = true;
	}

	public static void initializeApp(Activity act, String gameName, String providerName, String serviceTel,
			String welcome, ILoginCallback callback) {
		initialized = true;
		callback.onResult(0, "", null);
	}

	public static void doBilling(Activity act, boolean sms, boolean repeated, String billingIndex, String cpParam,
			IPayCallback callback) {
		if (paid && initialized)
			callback.onResult(1, billingIndex, cpParam);
		else
			callback.onResult(3, billingIndex, cpParam);
	}

	public static void exit(Context ctx, GameExitCallback callback) {
		callback.onConfirmExit();
	}

	public static void exitApp() {
		initialized = false;
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context ctx) {
	}
}
