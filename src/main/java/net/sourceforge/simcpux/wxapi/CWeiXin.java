package net.sourceforge.simcpux.wxapi;

import android.os.Bundle;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.libs.game.SNS.SNSWrapper;

/** WeChat sign-in: logs in to the SDK with the WeChat account that WXEntryActivity got. */
public class CWeiXin {
	/** snsId: "wx:" + openid; token: WeChat's access token. The game's login listener gets the answer. */
	public static void snsLogin(String snsId, String token) {
		Bundle b = new Bundle();
		b.putString("snsToken", token);
		AlriTra.snsLogin(snsId, SNSWrapper.getInstance(), b);
	}
}
