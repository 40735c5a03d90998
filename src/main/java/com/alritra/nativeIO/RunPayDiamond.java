/*
 * Pays with diamonds using native's button, goods id, name, price and app info. RunPurchase
 * reports success, failure or back under the pay_diamond commands.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunPayDiamond implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.payDiamond(RunResult.str(map, "buttonId"), RunResult.str(map, "goodsId"), RunResult.str(map, "goodsName"), RunResult.str(map, "price"),
				RunResult.str(map, "appInfo"), new RunPurchase(NativeOut.nativeOutProtocol.pay_diamond_success_ret, NativeOut.nativeOutProtocol.pay_diamond_failed_ret, NativeOut.nativeOutProtocol.pay_diamond_back_ret));
	}
}
