package com.alritra.nativeIO;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.libs.game.SNS.SNSWrapper;

import java.util.Map;

class RunThirdSwitch implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		if (ThirdSDKConfig.thirdSDK != null && ThirdSDKConfig.thirdSDK.isSwitchAccount()) {
			ThirdSDKConfig.thirdSDK.switchLogin(SNSWrapper.getInstance());
		} else {
			SNSWrapper.getInstance().onFailure(-1, "no third sdk");
		}
	}
}
