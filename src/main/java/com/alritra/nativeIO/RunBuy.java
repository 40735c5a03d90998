/*
 * Starts an SDK payment from native's button, goods, order and app fields. RunPurchase reports
 * success, failure or cancel under the buy commands.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunBuy implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.pay(RunResult.str(map, "buttonId"), RunResult.str(map, "goodsName"), RunResult.str(map, "orderId"), RunResult.str(map, "appInfo"),
				new RunPurchase(NativeOut.nativeOutProtocol.buy_success_ret, NativeOut.nativeOutProtocol.buy_failed_ret, NativeOut.nativeOutProtocol.buy_back_ret));
	}
}
