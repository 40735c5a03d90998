/*
 * Field names match the answer's JSON keys; an object absent from the answer stays null.
 */
package com.alritra.gamesdk.model;

/** Answer of the pay endpoints: {"result":{"status":"..."},"error":{"info":"..."}}. */
public class PayResponseInfo {
	public Result result;
	public Error error;

	public static class Result {
		public String status;
		public String platformOrderId;
	}

	public static class Error {
		public int code;
		public String info;
	}
}
