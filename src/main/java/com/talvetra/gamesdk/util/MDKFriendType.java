package com.talvetra.gamesdk.util;

/**
 * 
 * 描述：好友类型
 * 
 */
public enum MDKFriendType {
	/**
	 * getFlag gives each type's numeric id. All is 0.
	 */
	Authorized(2), Unauthorized(1), All(0);

	private MDKFriendType(int flag) {
		this.flag = flag;
	}

	private int flag;

	public int getFlag() {
		return flag;
	}

	/**
	 * The type with that flag; All for an unknown one.
	 */
	public static MDKFriendType getAuthType(int flag) {
		for (MDKFriendType type : values()) {
			if (type.flag == flag) {
				return type;
			}
		}
		return All;
	}
}
