/*
 * Extends the user bean with a birthday string and a profile version that starts at 0. toString
 * appends both to the parent's output, so a printed profile lists every user field and then these
 * two.
 */
package com.talvetra.gamesdk.bean;

public class MDKPersional extends MDKUser {
	private String birthday;

	private int profileVersion;

	public MDKPersional() {
		super();
		this.profileVersion = 0;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getProfileVersion() {
		return profileVersion;
	}

	public void setProfileVersion(int profileVersion) {
		this.profileVersion = profileVersion;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder(super.toString());
		str.append(", birthday=").append(birthday);
		str.append(", profileVersion=").append(profileVersion);
		return str.toString();
	}
}
