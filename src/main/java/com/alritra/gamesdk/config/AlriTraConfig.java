/*
 * Holds the SDK-wide debug flag, which is off by default.
 */
package com.alritra.gamesdk.config;

public class AlriTraConfig {
	/** Debug logging; init turns it on when the bug-mode flag file exists. */
	public static boolean DEBUG = false;
}
