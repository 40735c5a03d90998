/*
 * Gives the test-mode flag, read from the "test" resource string.
 */
package com.alritra.test;

import com.alritra.libs.res.GetStringFromIR;

public class CTest {
	static String TAG = CTest.class.getSimpleName();
	/**
	 * True only when the resource is exactly "true". The comparison is case-sensitive, so "True"
	 * gives false.
	 */
	public static boolean bTest = (GetStringFromIR.Get("test").equals("true") ? true : false);

	public static void test() {
	}
}
