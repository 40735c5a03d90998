/*
 * Gives each gender a flag, M, F or empty for Unknown. toString returns the flag, and
 * MDKUser.setGenderWithFlag matches against it.
 */
package com.talvetra.gamesdk.util;

public enum MDKGender {
	Male("M"), Female("F"), Unknown("");

	private MDKGender(String flag) {
		this.sex = flag;
	}

	private String sex;

	public String getSexFlag() {
		return this.sex;
	}

	@Override
	public String toString() {
		return sex;
	}
}
