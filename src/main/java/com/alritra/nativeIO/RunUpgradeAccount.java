package com.alritra.nativeIO;

import com.alritra.libs.game.SNS.GuestUpgradeAccount;

import java.util.Map;

class RunUpgradeAccount implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		GuestUpgradeAccount.getInstance().upgradeAccount();
	}
}
