/*
 * Fetches the diamond list like RunGetProductlist, but answers under separate request_diamond_list
 * success and failure commands.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunRequestDiamondList implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.requestDiamondList(new RunResult(NativeOut.nativeOutProtocol.request_diamond_list_success_ret, NativeOut.nativeOutProtocol.request_diamond_list_failed_ret));
	}
}
