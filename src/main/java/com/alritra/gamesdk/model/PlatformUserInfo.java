/*
 * Filled field by field by AlriTraPlatformUserInfo's callback; a field the answer lacks is an
 * empty string.
 */
package com.alritra.gamesdk.model;

/** The user's platform profile as getPlatformUserInfo returns it. */
public class PlatformUserInfo {
	public String nickName;
	public String trueName;
	public String address;
	public String idCard;
	public String phoneNum;
	public String sex;
}
