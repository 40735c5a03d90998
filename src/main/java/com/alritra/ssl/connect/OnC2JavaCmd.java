/*
 * Codes that the C side sends to Java for game-over and state changes, and the OnGameOver callback
 * that receives them.
 */
package com.alritra.ssl.connect;

/*
描述：C和java之间的交互定义
*/
public interface OnC2JavaCmd {
	/*
	描述：正常游戏结束
	参数：结束类型，标题，内容
	*/
	static final int NORMALOVER = 0;
	/*
	描述:游戏失败之后进行购买
	参数：结束类型，标题，内容
	*/
	static final int GAMELOSETOBUY = 1;
	/*
	描述：c通知java进入连网状态
	*/
	static final int GAMETONET = 10;
	/*
	描述：c通知java进入测试
	*/
	static final int GAMETEST = 70;
	
	void OnGameOver(int type,String title,String info);
}
