/*
 * Singleton that holds the server ip and port. isInit becomes true once a non-null ip and a
 * nonzero port have both been set, in either order, and stays true after later changes.
 */
package com.alritra.game.main;

public class CServerMgr
{
	static CServerMgr ins = null;
	
	boolean bInit = false;
	
	String ip;
	int port = 0;
	
	public static CServerMgr getins()
	{
		if (ins == null)
		{
			ins = new CServerMgr();
		}
		
		return ins;
	}
	
	CServerMgr()
	{
		bInit = false;
		port = 0;
	}

	public boolean isInit() {
		return bInit;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
		if (ip != null && port != 0)
		{
			bInit = true;
		}
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
		if (ip != null && port != 0)
		{
			bInit = true;
		}
	}

}
