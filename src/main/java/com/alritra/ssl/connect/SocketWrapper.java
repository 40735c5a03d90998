/*
 * Each socket call is passed straight on to the object returned by
 * CallJavaSocketFromNativeCode.getins(). The class keeps no state of its own, so opening, sending
 * and closing all act on that object's connection.
 */
package com.alritra.ssl.connect;

public class SocketWrapper {
	private static final String TAG = SocketWrapper.class.getSimpleName();

	public void CreateConnect(String serverip, int port) {
		CallJavaSocketFromNativeCode.getins().CreateConnect(serverip, port);
	}

	public void SendCmdJava(String cmd) {
		CallJavaSocketFromNativeCode.getins().SendCmdJava(cmd);
	}

	public void CloseConnect() {
		CallJavaSocketFromNativeCode.getins().CloseConnect();
	}
}
