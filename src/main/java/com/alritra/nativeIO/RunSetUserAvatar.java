/*
 * Hands choosing the user's own head picture to FrameworkHelper; the map is unused.
 */
package com.alritra.nativeIO;

import com.alritra.main.FrameworkHelper;

import java.util.Map;

class RunSetUserAvatar implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		FrameworkHelper.userDefineHead();
	}
}
