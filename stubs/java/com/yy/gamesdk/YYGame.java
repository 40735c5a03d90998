package com.yy.gamesdk;

import android.app.Activity;

/** Stand-in for the closed YY game SDK: only the members the app calls. */
public class YYGame {
	private static YYGame ins = null;
	public boolean floatMenuShown = false;

	public static YYGame getInstance() {
		if (ins == null)
			ins = new YYGame();
		return ins;
	}

	public void exitGame(Activity act) {
		act.finish();
	}

	/**
	 * Empty here; the YY SDK signs the player out.
	 */
	public void logout(Activity act) {
	}

	public void hideFloatMenu(Activity act) {
		floatMenuShown = false;
	}

	public void showFloatMenu(Activity act) {
		floatMenuShown = true;
	}
}
