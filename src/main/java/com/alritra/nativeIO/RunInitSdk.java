/*
 * Starts SDK initialisation through InitSdk. Any non-null loginUrl value is used through its
 * toString.
 */
package com.alritra.nativeIO;

import com.alritra.libs.game.SNS.InitSdk;
import com.alritra.libs.res.GetStringFromIR;
import com.alritra.main.IR;

import java.util.Map;

class RunInitSdk implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		// native may name the login server; otherwise the loginurl setting is used
		Object url = map.get("loginUrl");
		InitSdk.initSdk(url != null ? url.toString() : GetStringFromIR.Get(IR.string.loginurl));
	}
}
