/*
 * Registers an account in one step, with SNSWrapper reporting the result as a login.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.libs.game.SNS.SNSWrapper;

import java.util.Map;

class RunOneKeyRegister implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.oneKeyRegister(SNSWrapper.getInstance());
	}
}
