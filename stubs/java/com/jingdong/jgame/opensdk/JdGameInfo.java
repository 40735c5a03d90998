package com.jingdong.jgame.opensdk;

/** Stand-in for the closed JD game SDK's game info: only the members the app calls. */
public class JdGameInfo {
	private final String gameId;
	private final String gameName;

	JdGameInfo(String gameId, String gameName) {
		this.gameId = gameId;
		this.gameName = gameName;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameName() {
		return gameName;
	}

	// no JD account is signed in on this machine
	public String getUserId() {
		return "";
	}
}
