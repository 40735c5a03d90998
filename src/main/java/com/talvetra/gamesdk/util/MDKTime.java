/*
 * Gives four fixed durations whose value() is the length in minutes; for example, DAY_3 is 4320.
 */
package com.talvetra.gamesdk.util;

public enum MDKTime {
	MINUTE_15(15), MINUTE_60(60), DAY_1(24*60), DAY_3(3*24*60);
	
	private final int time;
	
	private MDKTime(int time) {
		this.time = time;
	}
	
	public int value() {
		return this.time;
	}
}
