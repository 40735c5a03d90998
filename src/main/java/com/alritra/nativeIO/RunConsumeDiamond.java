/*
 * Spends diamonds on a product described by native's fields. With no back command, a cancel
 * reaches native as consume_diamond_failed_ret.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunConsumeDiamond implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.consumeDiamond(RunResult.str(map, "prodId"), RunResult.str(map, "prodName"), RunResult.str(map, "prodCount"), RunResult.str(map, "prodPrice"),
				RunResult.str(map, "appInfo"), new RunPurchase(NativeOut.nativeOutProtocol.consume_diamond_success_ret, NativeOut.nativeOutProtocol.consume_diamond_failed_ret, null));
	}
}
