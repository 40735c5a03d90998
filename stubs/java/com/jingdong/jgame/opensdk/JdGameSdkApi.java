package com.jingdong.jgame.opensdk;

import android.app.Activity;

/**
 * Stand-in for the closed JD game SDK: only the members the app calls. Billing is not rebuilt:
 * a purchase is recorded as unpaid unless a test sets paid.
 */
public class JdGameSdkApi {
	public static boolean paid = false;
	private static JdGameSdkApi ins = null;
	public JdBuyInfo lastBuy = null;
	public boolean lastBuyPaid = false;

	public static JdGameSdkApi getInstance() {
		if (ins == null)
			ins = new JdGameSdkApi();
		return ins;
	}

	public JdGameInfo getJdGameInfo(Activity act) {
		return new JdGameInfo(act.getPackageName(), String.valueOf(act.getApplicationInfo().loadLabel(act.getPackageManager())));
	}

	public void buyGameCoin(Activity act, JdBuyInfo info) {
		lastBuy = info;
		lastBuyPaid = paid;
	}

	public void doExitGame(Activity act, String gameId) {
		act.finish();
	}
}
