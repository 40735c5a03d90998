/*
 * A plain data holder; each field is a string and starts as null.
 */
package com.alritra.gamesdk.model;

/** App data a carrier store pays with. */
public class PayAppInfo {
	public String appName;
	public String appDeveloper;
	public String cpId;
	public String woAppId;
	public String channelId;
}
