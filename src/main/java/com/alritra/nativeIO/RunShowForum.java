/*
 * Opens the forum through the shared BBS instance.
 */
package com.alritra.nativeIO;

import com.alritra.libs.game.SNS.BBS;

import java.util.Map;

class RunShowForum implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		BBS.getInstance().showBBS();
	}
}
