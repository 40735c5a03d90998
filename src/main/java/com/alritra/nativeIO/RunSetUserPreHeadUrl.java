/*
 * Sets the head from a url native supplies, passing 1 where SNSWrapper passes 0. RunUpload is
 * built on the set_pre_head commands.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunSetUserPreHeadUrl implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.uploadHead(RunResult.str(map, "url"), 1, new RunUpload(NativeOut.nativeOutProtocol.set_pre_head_success_ret, NativeOut.nativeOutProtocol.set_pre_head_failed_ret));
	}
}
