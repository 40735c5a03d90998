/*
 * Read by Gson in sendAuthSMS; an absent code field reads as 0, which passes that method's check.
 */
package com.alritra.gamesdk.model;

/** Answer of the SMS code endpoints: {"result":{"code":0,"info":"...","sms":"...","mobile":"..."}}. */
public class SMSVerifyCode {
	public Result result;

	public static class Result {
		public int code;
		public String info;
		public String sms;
		public String mobile;
	}
}
