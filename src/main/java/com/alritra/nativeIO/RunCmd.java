/*
 * Handlers return nothing; any result reaches native later through NativeOut.
 */
package com.alritra.nativeIO;

import java.util.Map;

/** One native command; NativeIn hands it the command's JSON as a map. */
public interface RunCmd {
	void run(Map<String, Object> map);
}
