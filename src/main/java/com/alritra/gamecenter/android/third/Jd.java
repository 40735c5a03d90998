/*
 * Starts JD game coin purchases. init stores the activity and app key and fetches the JD game info
 * once. thirdSDKPay reads the integer price and platform order ID from a server response, and pay
 * builds a JdBuyInfo from the cached game info. init must precede pay, since pay reads _gameInfo.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.util.Log;

import com.jingdong.jgame.opensdk.JdBuyInfo;
import com.jingdong.jgame.opensdk.JdGameInfo;
import com.jingdong.jgame.opensdk.JdGameSdkApi;
import com.alritra.gamecenter.android.AlriTraResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Jd {

	static private Activity _act = null;
	static private String _appkey = null;
	static private JdGameInfo _gameInfo = null;
	
	public static void init(Activity act, String appkey){
		_act = act;
		_appkey = appkey;
		// Game info is fetched only on the first init; later calls keep the cached value even with
		// a different activity.
		if(_gameInfo == null){
			_gameInfo = JdGameSdkApi.getInstance().getJdGameInfo(_act);
		}
	}
	
	public static void thirdSDKPay(AlriTraResponse tyr) {
		JSONObject jo;
		try {
			String result = tyr.getResult();
			jo = new JSONObject(result).getJSONObject("result");
			int price = Integer.valueOf(jo.getString("charge"));
			String orderPlatformId = jo.getString("orderPlatformId");
			pay(price, orderPlatformId);
		} catch (JSONException e) {
			Log.i("JdJSON", "JdJSON");
		}
	}
	
	public static void pay(int price, String orderID){
		JdBuyInfo buyInfo = new JdBuyInfo();
		buyInfo.setGameId(_gameInfo.getGameId());
		buyInfo.setGameName(_gameInfo.getGameName());
		buyInfo.setPlayerAccount(_gameInfo.getUserId());
		buyInfo.setBuyAmount(price);
		buyInfo.setGameServerNum("");
		buyInfo.setOrderKey(_appkey);
		// The platform order ID travels in the extend field, and the amount stays fixed at price
		// because changes are disallowed.
		buyInfo.setExtend(orderID);
		buyInfo.setNeedCheckChange(true);
		buyInfo.setCanChangeAmount(false);
		JdGameSdkApi.getInstance().buyGameCoin(_act, buyInfo);
	}
	
	public static void doExitGame(){
		JdGameInfo gameInfo = JdGameSdkApi.getInstance().getJdGameInfo(_act);
		// Exit fetches the game info afresh instead of using the cached copy.
		JdGameSdkApi.getInstance().doExitGame(_act, gameInfo.getGameId());
	}

	public static boolean isRealSDK() {
		return true;
	}
}
