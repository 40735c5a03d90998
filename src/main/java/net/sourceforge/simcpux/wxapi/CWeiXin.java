package net.sourceforge.simcpux.wxapi;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.api.SnsLogin;

/** WeChat sign-in: logs in to the SDK with the WeChat account that WXEntryActivity got. */
public class CWeiXin {
	/** snsId: "wx:" + openid; token: WeChat's access token. The login that started it gets the answer. */
	public static void snsLogin(String snsId, String token) {
		SnsLogin.getIns().snsLogin(snsId, token, AlriTra.getLoginListener(), null);
	}
}
