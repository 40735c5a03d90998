/*
 * Buys through the SDK's buyDanJiProds with native's button, item name and price. A cancel sends
 * buy_danji_product_cancel_ret rather than a failure.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunBuyDanjiProduct implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.buyDanJiProds(RunResult.str(map, "buttonId"), RunResult.str(map, "itemName"), RunResult.str(map, "price"),
				new RunPurchase(NativeOut.nativeOutProtocol.buy_danji_product_success_ret, NativeOut.nativeOutProtocol.buy_danji_product_failed_ret, NativeOut.nativeOutProtocol.buy_danji_product_cancel_ret));
	}
}
