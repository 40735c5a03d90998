/*
 * Reports location through the SDK, and answers native with report_lbs_success_ret or
 * report_lbs_failed_ret.
 */
package com.alritra.nativeIO;

import com.alritra.gamesdk.api.AlriTra;

import java.util.Map;

class RunReportLBS implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		AlriTra.reportLBS(new RunResult(NativeOut.nativeOutProtocol.report_lbs_success_ret, NativeOut.nativeOutProtocol.report_lbs_failed_ret));
	}
}
