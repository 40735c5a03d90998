package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.api.AlriTra;

/**
 * 华贝电话: 电信爱游戏(aigame)计费, 支付交给Egame. 不登陆.
 */
public class HuaBeiDianHua {
	private static Activity _act = null;

	public static void init(Activity act, AlriTra.LoginListener listener) {
		_act = act;
		Egame.init(act);
	}

	public static void thirdPaySDK(AlriTraResponse tyr) {
		Egame.thirdPaySDK(tyr);
	}

	public static void exitGame() {
		_act.finish();
	}

	// 更多游戏页面属于外部商店, 本包没有
	public static void showMoreGame() {
		Log.i("HuaBeiDianHua", "more games: no store in this build");
	}

	public static boolean isRealSDK() {
		return true;
	}

	// 计费不需要生命周期回调
	public static void onPause() {
	}

	public static void onResume() {
	}
}
