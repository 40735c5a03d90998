package com.unipay.beans;

/** Stand-in for the closed China Unicom pay SDK's game bean: only the members the app calls. */
public class GameBaseBean {
	public final String appId;

	public GameBaseBean(String appId, String cpId, String prmCode, String company, String telephone, String gameName) {
		this.appId = appId;
	}
}
