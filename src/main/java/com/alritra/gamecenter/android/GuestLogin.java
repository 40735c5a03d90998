/*
 * Starts a guest login after persisting guest mode in LoginConfig, so the next start defaults to
 * guest. save() is skipped when the stored mode already matches.
 */
package com.alritra.gamecenter.android;

public class GuestLogin {
	public static void login(AlriTra.LoginListener listener) {
		LoginConfig config = new LoginConfig(); // 得到配置文件(上次成功登陆配置)
		if(config.getMode() != SNSLogin.GUEST_LOGIN)
		{
			config.setMode(SNSLogin.GUEST_LOGIN);
			config.save();
		}

		Object l = ThirdSDKConfig.bridge(listener).target; // GameActivity侧(新版监听)用新版的游客登录
		if (l instanceof com.alritra.gamesdk.api.AlriTra.LoginListener)
			com.alritra.gamesdk.api.AlriTra.guestLogin((com.alritra.gamesdk.api.AlriTra.LoginListener) l);
		else
			AlriTra.guestLogin(AlriTra.CONTEXT, listener);  //调用正常的登录
	}
}
