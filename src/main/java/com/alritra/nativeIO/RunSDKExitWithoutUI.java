/*
 * Runs SDKActionWrapper.SDKExitWithoutUI for NativeIn's "third_sdk_exit_without_ui" command and
 * ignores the map.
 */
package com.alritra.nativeIO;

import com.alritra.libs.game.SNS.SDKActionWrapper;

import java.util.Map;

class RunSDKExitWithoutUI implements RunCmd
{

	@Override
	public void run(Map<String, Object> map) {
		SDKActionWrapper.getInstance().SDKExitWithoutUI();
	}
	
};
