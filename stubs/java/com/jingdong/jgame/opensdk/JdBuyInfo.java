package com.jingdong.jgame.opensdk;

/** Stand-in for the closed JD game SDK's purchase bean: only the members the app calls. */
public class JdBuyInfo {
	String gameId, gameName, account, serverNum, orderKey, extend;
	int amount;
	boolean checkChange, canChange;

	public void setGameId(String v) { gameId = v; }
	public void setGameName(String v) { gameName = v; }
	public void setPlayerAccount(String v) { account = v; }
	public void setBuyAmount(int v) { amount = v; }
	public void setGameServerNum(String v) { serverNum = v; }
	public void setOrderKey(String v) { orderKey = v; }
	public void setExtend(String v) { extend = v; }
	public void setNeedCheckChange(boolean v) { checkChange = v; }
	public void setCanChangeAmount(boolean v) { canChange = v; }
}
