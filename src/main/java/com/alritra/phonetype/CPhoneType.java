/*
 * Reads SIM details through the TelephonyManager from the context CAppBridge holds. GetPhoneType
 * turns the operator code into a PhoneEnum, and GetPhoneNum returns the line number, with "0"
 * standing for any failure.
 */
package com.alritra.phonetype;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alritra.game.main.CAppBridge;
import com.alritra.game.tools.CValid;
import com.alritra.log.Log;

public class CPhoneType {

	static String TAG = CPhoneType.class.getSimpleName();
	
	public static PhoneEnum GetPhoneType() {
		
		TelephonyManager telMgr = (TelephonyManager) CAppBridge.getins()
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		PhoneEnum pe;

		// A missing TelephonyManager and a null operator string both give Unknown, so toOperator
		// never receives null.
		if (telMgr == null) {
			pe = PhoneEnum.Unknown;
		} else {
			String s = telMgr.getSimOperator();
			if (s == null)
				pe = PhoneEnum.Unknown;
			else {
				pe = PhoneEnum.toOperator(s);
			}
		}

		return pe;
	}
	
	/**
	 * 获取手机号码
	 * 
	 */
	public static String GetPhoneNum() {
		
		TelephonyManager telMgr = (TelephonyManager) CAppBridge.getins()
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNum = "0";//initial

		if (telMgr == null) {
			phoneNum = "0";//failed
		} else {
			
			// An exception from getLine1Number is logged and falls through to "0", the same as an
			// invalid string.
			try {
				phoneNum = telMgr.getLine1Number(); //手机卡号
				if (CValid.IsValidString(phoneNum))
				{
					Log.d(TAG, "phone number is " + phoneNum);
					return phoneNum;
				}
					
			} catch (Exception e) {
				
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			}
			
			Log.d(TAG, "can not get phone number");
			phoneNum = "0";//failed
			
		}
		return phoneNum;
	}

}
