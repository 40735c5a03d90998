/*
 * Stub for MuZhiWan: isRealSDK returns false, and init and thirdSDKPay do nothing.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;

import com.alritra.gamecenter.android.AlriTraResponse;

public class MuZhiWan {
	public static boolean isRealSDK(){
		return false;
	}

	public static void init(Activity act) {
		
	}

	public static void thirdSDKPay(AlriTraResponse response) {
		
	}

}
