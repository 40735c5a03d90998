/*
 * Status codes for network results and the callbacks that carry text messages and network success
 * or failure.
 */
package com.alritra.ssl.connect;

/*
描述：用来定义java和C之间的消息交流
*/
public interface OnMsgCall {
	/*
	描述：连网成功
	*/
	static final int NetSucc = 0;
	/*
	描述：连网失败
	*/
	static final int NetErr = 1;
		
	void OnMsg(String info);//返回字符串消息
	
	void OnNet(int isNetSucc);
	
}
