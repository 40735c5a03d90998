/*
 * Declares the connection contract: queue outgoing commands, release the connection, and deliver
 * commands locally.
 */
package com.alritra.ssl.connect;

public abstract class CConnect{
	public abstract void AddCmd(String cmd);
	public abstract void Release();
	public abstract void sendCmdToCpp(String cmd);
}
