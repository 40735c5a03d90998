package com.alritra.nativeIO;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.libs.game.SNS.SNSWrapper;

import java.util.Map;

class RunThirdLogin implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		Object sns = map.get("sns");
		if (sns != null) {
			// an SNS account (e.g. "wx") logs in through the facade's SNS login
			AlriTra.snsLogin(sns.toString(), SNSWrapper.getInstance());
		} else if (ThirdSDKConfig.thirdSDK != null) {
			ThirdSDKConfig.thirdSDK.login(SNSWrapper.getInstance());
		} else {
			SNSWrapper.getInstance().onFailure(-1, "no third sdk");
		}
	}
}
