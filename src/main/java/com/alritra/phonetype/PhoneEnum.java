/*
 * Lists three operators plus Unknown, each with a Chinese display name, and maps operator code
 * strings onto them.
 */
package com.alritra.phonetype;

public enum PhoneEnum {
	
	ChinaMobile(0),		//中国移动
	ChinaUnion(1),		//中国联通
	ChinaTelecom(2),	//中国电信
	Unknown(3);		//未知
	
	int value;
	
	PhoneEnum(int value)
	{
		this.value = value;
	}
	
	public String toString()
	{
		String s;
		switch (value)
		{
		case 0:
			s = "中国移动";
			break;
		case 1:
			s = "中国联通";
			break;
		case 2:
			s = "中国电信";
			break;			
		default:
			s = "未知运营商";
			break;
		}
		
		return s;
	}
	
	/**
	 * Needs a non-null string. Only exact matches count, so two codes give ChinaMobile and
	 * anything else gives Unknown.
	 */
	public static PhoneEnum toOperator(String str) {
		if (str.equals("46000") || str.equals("46002"))
			return ChinaMobile;
		if (str.equals("46001"))
			return ChinaUnion;
		if (str.equals("46003"))
			return ChinaTelecom;
		
		return Unknown;
	}
}
