package com.alritra.gamescenter.android.SNS.momo;

/**
 * The share callbacks, and those of the Momo channel's login, pay and profile.
 */
public interface onShareOb extends com.alritra.gamecenter.android.third.onShareOb {
	default void onPayEnd() {
	}

	default void onMe(String me) {
	}

	default void onLoginErr(int resultCode) {
	}

	default void onCity(String city) {
	}
}
