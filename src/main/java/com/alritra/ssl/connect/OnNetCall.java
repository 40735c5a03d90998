/*
 * Callback that is handed the new NetConnectEnum each time the network state changes.
 */
package com.alritra.ssl.connect;

/*
描述：java用来接收网络的变化情况
*/
public interface OnNetCall {
	void onChange(NetConnectEnum result);

}
