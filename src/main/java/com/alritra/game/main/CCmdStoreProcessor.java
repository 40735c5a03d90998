/*
 * Static fields for one store item's name, price, description, picture URL, id and type, shared by
 * all callers.
 */
package com.alritra.game.main;

public class CCmdStoreProcessor {

	static String TAG = "store";
	static String module = "store";

	public static String name = "";
	public static String price = "";
	public static String desc = "";
	public static String picUrl = "";
	public static String id;
	public static int type = -1;

}
