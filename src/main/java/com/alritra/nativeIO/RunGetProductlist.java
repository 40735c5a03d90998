/*
 * Answers native's product-list request with the diamond list. Success and failure both come back
 * as get_product_list_ret.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunGetProductlist implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		// the product list is the server's diamond list
		AlriTra.requestDiamondList(new RunResult(NativeOut.nativeOutProtocol.get_product_list_ret, NativeOut.nativeOutProtocol.get_product_list_ret));
	}
}
