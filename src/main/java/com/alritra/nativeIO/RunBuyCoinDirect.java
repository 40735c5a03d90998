/*
 * Starts a direct coin purchase from native's product fields. RunPurchase gets no back command, so
 * a cancel reaches native as buy_coin_direct_failed_ret.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunBuyCoinDirect implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.buyCoinDirect(RunResult.str(map, "prodId"), RunResult.str(map, "prodName"), RunResult.str(map, "prodCount"), RunResult.str(map, "prodPrice"),
				RunResult.str(map, "appInfo"), new RunPurchase(NativeOut.nativeOutProtocol.buy_coin_direct_success_ret, NativeOut.nativeOutProtocol.buy_coin_direct_failed_ret, null));
	}
}
