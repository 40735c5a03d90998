package com.duoku.platform;

/** Stand-in for the closed Duoku SDK's settings bean: only the members the app calls. */
public class DkPlatformSettings {
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;

	public enum GameCategory { ONLINE_Game }

	private GameCategory category;
	private String appid;
	private String appkey;

	public void setGameCategory(GameCategory c) {
		category = c;
	}

	public void setmAppid(String id) {
		appid = id;
	}

	public void setmAppkey(String key) {
		appkey = key;
	}
}
