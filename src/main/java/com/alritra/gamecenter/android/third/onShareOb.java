/*
 * Callbacks that receive friend avatars, friend info, rank levels and share action results.
 */
package com.alritra.gamecenter.android.third;

public interface onShareOb {
	//好友头像回调
	public void onAvator(String id, String url);
	
	//好友信息回调
	public void onFriend(String id);
	//排行榜回调
	public void onRank(String id, int lev);
	//工具接口回调
	public void onAnswer(String id, eShareAction action, int ret);
}
