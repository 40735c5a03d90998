/*
 * Enumerates user share actions, each with a numeric code and a readable name.
 */
package com.alritra.gamecenter.android.third;

// 用户返回的动作
public enum eShareAction {
	eAddFriend(1), eShare2Friend(2), eShare2Global(3), eMeinfo(4);

	public static int SUCC = 1, FAIL = -1;

	int code;

	eShareAction(int code) {
		this.code = code;
	}

	@Override
	public String toString() {
		// eMeinfo (code 4) has no case, so it prints as unknown.
		String msg = "unknown";
		switch (code) {
		case 1: {
			msg = "Add Friend";
		}
			break;
		case 2: {
			msg = "Share 2 Friend";
		}
			break;
		case 3: {
			msg = "Share 2 Globa";
		}
			break;
		}
		return msg;
	}
}
