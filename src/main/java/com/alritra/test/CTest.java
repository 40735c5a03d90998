package com.alritra.test;

import com.alritra.res.CGetString;

public class CTest {
	static String TAG = CTest.class.getSimpleName();
	/**
	 * Read once at class load. Any value other than exactly "true" leaves testing off.
	 */
	public static boolean bTest = (CGetString.Get("test").equals("true") ? true : false);

	public static void test() {
	}
}
