/*
 * Picks a login route from native's sns value. "weixin" sends a WeChat authorisation request, any
 * other non-null value goes to the SDK's snsLogin, and with no value the configured third-party
 * SDK logs in if its isLogin allows. Every route reports through the shared SNSWrapper, which also
 * gets an immediate failure if WeChat rejects the request or no route is available.
 */
package com.alritra.nativeIO;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.libs.game.SNS.SNSWrapper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

class RunThirdLogin implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		Object sns = map.get("sns");
		if ("weixin".equals(sns)) {
			// WeChat asks its user; its answer comes back through WXEntryActivity to CWeiXin.snsLogin
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "login";
			if (!WXAPIFactory.createWXAPI(AlriTra.getCurrentAct(), ThirdSDKConfig.getStringData("WXAPPID"), false).sendReq(req)) {
				SNSWrapper.getInstance().onFailure(-1, "weixin not installed");
			}
		} else if (sns != null) {
			// an SNS account (e.g. "wx") logs in through the facade's SNS login
			AlriTra.snsLogin(sns.toString(), SNSWrapper.getInstance());
		} else if (ThirdSDKConfig.thirdSDK != null && ThirdSDKConfig.thirdSDK.isLogin()) {
			ThirdSDKConfig.thirdSDK.login(SNSWrapper.getInstance());
		} else {
			SNSWrapper.getInstance().onFailure(-1, "no third sdk");
		}
	}
}
