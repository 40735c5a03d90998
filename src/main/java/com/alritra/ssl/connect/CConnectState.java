/*
 * Tracks a connection's creation phase; only the Creating state makes canCreate return false.
 */
package com.alritra.ssl.connect;

public class CConnectState {
	static int UnCreated=0;
	static int Creating=1;
	static int Created=2;
	
	int state=UnCreated;
	boolean canCreate(){
		return state!=Creating;
	}
	public void setState(int s){
		state=s;
	}
}
